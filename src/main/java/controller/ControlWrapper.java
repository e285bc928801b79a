/*
 * Gives control components one narrow object that forwards to both the player and its controller,
 * so a component never keeps either of them directly. Each method is a single pass-through call
 * with no checks, caching or state of its own. Player calls go to the VideoPlayerController, while
 * show/hide, fade-out, progress ticks and the detail and suggestion data go to the BaseController.
 */
package controller;

import java.util.List;

import videoplayer.VideoPlayerController;

/**
 * What a {@link ControlComponent} may do: play/pause/seek on the player, and show/hide, the
 * detail and recommendation data and the progress ticks of the controller.
 */
public class ControlWrapper {

    private final VideoPlayerController<?> player;
    private final BaseController controller;

    /**
     * Both references are stored as given, with no null check, so a null one fails only when a
     * method that uses it is first called.
     */
    public ControlWrapper(VideoPlayerController<?> player, BaseController controller) {
        this.player = player;
        this.controller = controller;
    }

    // player

    public void start() {
        // Results and exceptions come straight from the player; nothing is caught or adjusted
        // here.
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    public int getDuration() {
        return player.getDuration();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    public float getSpeed() {
        return player.getSpeed();
    }

    public String getPlayUrl() {
        return player.getPlayUrl();
    }

    // controller

    public void show() {
        controller.show();
    }

    public void hide() {
        controller.hide();
    }

    public boolean isShowing() {
        return controller.isShowing();
    }

    public void startFadeOut() {
        controller.startFadeOut();
    }

    public void stopFadeOut() {
        controller.stopFadeOut();
    }

    public void startProgress() {
        controller.startProgress();
    }

    public void stopProgress() {
        controller.stopProgress();
    }

    /** What the screen gave BaseController.setDetailData: a title, a detail bean, a channel … */
    public Object getVideoData() {
        return controller.getVideoData();
    }

    /** What the screen gave BaseController.setRecommendData. */
    public List<?> getSuggestList() {
        return controller.getSuggestList();
    }
}

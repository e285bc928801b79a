/*
 * Owns at most one engine at a time and turns its callbacks into the integer play states below,
 * which setPlayState pushes first to the attached controls and then to the registered listeners.
 * start builds the engine lazily, wires it to the surface and the stored speed, and loads mUrl.
 * release keeps the engine, while detaching from the window releases it and sets it to null. The
 * prepared flag separates the first READY of each media item, reported as prepared, from later
 * READY events, which end buffering.
 */
package videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;

import controller.BaseController;
import controller.ControlWrapper;

/**
 * A video surface with an ExoPlayer engine (built on the first start) and the controls on top
 * (setVideoController). It reports the engine's events as play states to the controls and then
 * to the listeners:
 * -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering,
 * 7 buffered, 8 start-abort (start without a url).
 *
 * @param <P> the engine
 */
public class VideoPlayerController<P extends Player> extends FrameLayout implements Player.Listener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int STATE_START_ABORT = 8;

    public interface OnStateChangeListener {
        void onPlayStateChanged(int playState);
    }

    /**
     * Null before the first start and after detaching; every method checks it before use.
     */
    protected P mPlayer;
    private final SurfaceView surfaceView;
    private BaseController mController;
    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private String mUrl;
    private int mPlayState = STATE_IDLE;
    /**
     * False from each new media item until the engine's first READY.
     */
    private boolean prepared;
    /**
     * Kept here so a freshly built engine starts at the last speed that was set.
     */
    private float speed = 1f;

    public VideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** The engine, built on the first start. */
    @SuppressWarnings("unchecked")
    protected P createPlayer() {
        return (P) new ExoPlayer.Builder(getContext()).build();
    }

    /** Lays the controls over the video and gives them a ControlWrapper. */
    public void setVideoController(BaseController controller) {
        // The old controls are detached and removed first, so only one controller is ever a child
        // and receives states.
        if (mController != null) {
            mController.detachControlWrapper();
            removeView(mController);
        }
        mController = controller;
        if (controller == null) return;
        ViewParent parent = controller.getParent();
        // A view can have only one parent, and addView throws IllegalStateException while it still
        // has one.
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(controller);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.attachControlWrapper(new ControlWrapper(this, controller));
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnStateChangeListener(OnStateChangeListener listener) {
        listeners.remove(listener);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getPlayUrl() {
        return mUrl;
    }

    public int getPlayState() {
        return mPlayState;
    }

    /** Resumes when paused; otherwise plays the url from the start. */
    public void start() {
        // Resume path, taken only when paused with an engine; the media and position are kept, so
        // there is no prepare.
        if (mPlayer != null && mPlayState == STATE_PAUSED) {
            mPlayer.play();
            setPlayState(STATE_PLAYING);
            return;
        }
        // A null or empty url reports state 8, loads nothing and builds no engine.
        if (TextUtils.isEmpty(mUrl)) {
            setPlayState(STATE_START_ABORT);
            return;
        }
        // The listener, surface and speed are set only when the engine is built, and they carry
        // over to every later media item.
        if (mPlayer == null) {
            mPlayer = createPlayer();
            mPlayer.addListener(this);
            mPlayer.setVideoSurfaceView(surfaceView);
            mPlayer.setPlaybackSpeed(speed);
        }
        // Reset so the coming READY counts as the first one, which reports 2 and then 3.
        prepared = false;
        mPlayer.setMediaItem(MediaItem.fromUri(mUrl));
        mPlayer.prepare();
        // play sets playWhenReady before preparation finishes, which the READY handler checks to
        // report 3 right after 2.
        mPlayer.play();
        setPlayState(STATE_PREPARING);
    }

    public void pause() {
        // With no engine, pause does nothing and reports nothing.
        if (mPlayer == null) return;
        mPlayer.pause();
        setPlayState(STATE_PAUSED);
    }

    /** Stops and drops the media (state 0); the engine stays for the next start. */
    public void release() {
        if (mPlayer != null) {
            // The engine stays usable; because the state becomes 0 rather than 4, the next start
            // reloads mUrl from the beginning.
            mPlayer.stop();
            mPlayer.clearMediaItems();
        }
        prepared = false;
        setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void seekTo(int position) {
        // The engine takes milliseconds as a long; the int widens.
        if (mPlayer != null) mPlayer.seekTo(position);
    }

    /** In ms; 0 while unknown. */
    public int getDuration() {
        // The engine reports a negative unset value while the duration is unknown, and max clamps
        // it to 0; the int holds up to about 24.8 days in ms.
        return mPlayer == null ? 0 : (int) Math.max(0, mPlayer.getDuration());
    }

    public int getCurrentPosition() {
        return mPlayer == null ? 0 : (int) Math.max(0, mPlayer.getCurrentPosition());
    }

    public int getBufferedPercentage() {
        // The engine reports this from 0 to 100.
        return mPlayer == null ? 0 : mPlayer.getBufferedPercentage();
    }

    public void setSpeed(float speed) {
        // Stored even with no engine, so the next engine built uses it.
        this.speed = speed;
        if (mPlayer != null) mPlayer.setPlaybackSpeed(speed);
    }

    public float getSpeed() {
        return speed;
    }

    /** The controls first, then the listeners; a listener may start other media. */
    protected void setPlayState(int playState) {
        // Stored before anyone is told, so a callback calling getPlayState sees the new value.
        mPlayState = playState;
        if (mController != null) mController.onPlayStateChanged(playState);
        // Iterates over a copy, so a listener may add or remove listeners during the callback
        // without a ConcurrentModificationException.
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    // Player.Listener: the engine's events as play states.

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // For example, new media: BUFFERING is ignored while prepared is false; READY reports 2,
        // then 3 if playWhenReady; a later BUFFERING reports 6 and the next READY 7. IDLE is
        // ignored.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                // before the first READY the state stays 1 (preparing)
                if (prepared) setPlayState(STATE_BUFFERING);
                break;
            case Player.STATE_READY:
                if (!prepared) {
                    prepared = true;
                    setPlayState(STATE_PREPARED);
                    // If play was not requested, for example after a pause before ready, only 2 is
                    // reported and the state stays 2.
                    if (mPlayer != null && mPlayer.getPlayWhenReady()) setPlayState(STATE_PLAYING);
                } else if (mPlayState == STATE_BUFFERING) {
                    setPlayState(STATE_BUFFERED);
                }
                break;
            case Player.STATE_ENDED:
                // Reported whether or not the item was ever prepared.
                setPlayState(STATE_PLAYBACK_COMPLETED);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        // Any engine error reports -1; the engine is kept, and a later start sets the media item
        // and prepares again.
        setPlayState(STATE_ERROR);
    }

    /** Leaving the window lets the engine go; a later start builds a new one. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener is removed before release so no engine callbacks reach this view
        // afterwards; the controls get onRelease only when an engine existed.
        if (mPlayer != null) {
            mPlayer.removeListener(this);
            mPlayer.release();
            mPlayer = null;
            if (mController != null) mController.onRelease();
        }
    }
}

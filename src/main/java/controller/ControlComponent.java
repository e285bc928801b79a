/*
 * Defines what a BaseController calls on a control view. The view gets a ControlWrapper to reach
 * back through, then hears about the player attaching and detaching, play-state changes, progress
 * ticks and the controls showing or hiding. Only getView() has no default. Every other callback is
 * an empty default, so a component overrides just the events it uses and silently ignores the
 * rest.
 */
package controller;

import android.view.View;

/**
 * A view that a {@link BaseController} holds and keeps told about the player: the wrapper to
 * reach player and controller, the play state (-1 error … 8 start-abort, see
 * videoplayer.VideoPlayerController), progress, and the controls being shown or hidden.
 * Everything but getView() is optional.
 */
public interface ControlComponent {

    View getView();

    /** Called once the controller has a player; the wrapper reaches both. */
    default void attachControlWrapper(ControlWrapper controlWrapper) {}

    default void onPlayerAttached() {}

    default void onPlayerDetached() {}

    /** The controls are being shown (true) or hidden (false). */
    default void onVisibilityChanged(boolean isVisible) {}

    /**
     * Shows or hides this component on its own; the controller hides the components with it, and
     * re-applies true to those still visible when it shows (see BaseController.refreshVisibleComponents).
     */
    default void setVisibleState(boolean visible) {}

    /**
     * Receives the raw int, not an enum, so a component switches on the state numbers listed in
     * the class comment.
     */
    default void onPlayStateChanged(int playState) {}

    /** About once a second between ControlWrapper.startProgress() and stopProgress(), in ms. */
    default void onProgressChanged(int duration, int position) {}

    /** Play state 2. */
    default void onPrepared() {}

    /** Play state 0, after a release. */
    default void onReset() {}

    /** The player's engine was let go (the player left the window). */
    default void onRelease() {}

    /** The controls were hidden. */
    default void onHidden() {}

    /** Shows the controller's current data (ControlWrapper.getVideoData / getSuggestList). */
    default void bindData() {}
}

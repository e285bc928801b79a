/*
 * Sits between one player and a list of control components. Attach and detach hand the
 * ControlWrapper on, and play states and visibility changes fan out to every component. A
 * main-looper Handler runs two timers: a progress tick every PROGRESS_INTERVAL ms and the fade-out
 * that calls hide. Components work whether they are added before or after the wrapper arrives, and
 * a speed set before attach is applied on attach. Subclasses supply the layout and hook into show
 * through onBindControls.
 */
package controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.tv.browser.joyen.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import videoplayer.VideoPlayerController;

/**
 * The controls laid over a videoplayer.VideoPlayerController (given by setVideoController): its
 * own layout (getLayoutId) plus the ControlComponents added with addControlView. It passes the
 * play states, the progress ticks and show/hide on to the components, hides itself after
 * {@link #DEFAULT_TIMEOUT} ms (startFadeOut), and holds the screen's detail and recommendation
 * data for them.
 */
public abstract class BaseController extends FrameLayout {

    public static final int DEFAULT_TIMEOUT = 5000;
    /**
     * Milliseconds between progress ticks while the progress loop runs.
     */
    private static final int PROGRESS_INTERVAL = 1000;

    protected ControlWrapper mControlWrapper;
    private final List<ControlComponent> components = new ArrayList<>();
    /**
     * Bound to the main looper, so both timers run on the UI thread whichever thread schedules
     * them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean mShowing;
    private boolean progressRunning;
    private Object videoData;
    private List<?> suggestList;
    /**
     * -1 means no speed was chosen; only positive values are applied on attach.
     */
    private float speed = -1f;

    /** Run when the controls show / hide, after the components were told (the VOD slide). */
    protected Function0<Unit> showAction;
    protected Function0<Unit> hideAction;

    /**
     * A single Runnable instance, so removeCallbacks in stopFadeOut and startFadeOut finds the
     * posted one.
     */
    private final Runnable fadeOut = this::hide;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // A tick that runs after stopProgress or detach ends here without reposting.
            if (!progressRunning || mControlWrapper == null) return;
            int duration = mControlWrapper.getDuration();
            int position = mControlWrapper.getCurrentPosition();
            for (ControlComponent component : components) {
                component.onProgressChanged(duration, position);
            }
            // Reposting keeps the loop going until stopProgress clears the flag.
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public BaseController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId runs from this constructor, before subclass fields are initialised, so it
        // has to return a value that needs none of them.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    @LayoutRes
    public abstract int getLayoutId();

    /** Called by the player when it takes this controller. */
    public void attachControlWrapper(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
        for (ControlComponent component : components) {
            component.attachControlWrapper(controlWrapper);
            component.onPlayerAttached();
        }
        if (speed > 0f) controlWrapper.setSpeed(speed);
    }

    /** Called by the player when it lets this controller go. */
    public void detachControlWrapper() {
        // Timers stop before the components hear of the detach, so no tick or fade reaches them
        // afterwards.
        stopProgress();
        stopFadeOut();
        for (ControlComponent component : components) {
            component.onPlayerDetached();
        }
        mControlWrapper = null;
    }

    public void addControlView(ControlComponent... controls) {
        for (ControlComponent component : controls) {
            components.add(component);
            View view = component.getView();
            ViewParent parent = view.getParent();
            // A view that still has a parent would make addView throw IllegalStateException.
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
            addView(view);
            // A component added after the wrapper arrived is attached at once, as
            // attachControlWrapper does for earlier ones.
            if (mControlWrapper != null) {
                component.attachControlWrapper(mControlWrapper);
                component.onPlayerAttached();
            }
        }
    }

    /** A play state from the player (-1 error … 8 start-abort); subclasses add to it. */
    public void onPlayStateChanged(int playState) {
        // Error, idle and completion stop the tick loop; no play state starts it here, only
        // startProgress does.
        switch (playState) {
            case VideoPlayerController.STATE_ERROR:
            case VideoPlayerController.STATE_IDLE:
            case VideoPlayerController.STATE_PLAYBACK_COMPLETED:
                stopProgress();
                break;
            default:
                break;
        }
        // Iterating over a copy keeps the loop from failing if a component callback adds to the
        // list.
        for (ControlComponent component : new ArrayList<>(components)) {
            component.onPlayStateChanged(playState);
            // Prepared and idle also get onPrepared and onReset, after onPlayStateChanged for the
            // same component.
            if (playState == VideoPlayerController.STATE_PREPARED) component.onPrepared();
            if (playState == VideoPlayerController.STATE_IDLE) component.onReset();
        }
    }

    /** The player let its engine go. */
    public void onRelease() {
        stopProgress();
        for (ControlComponent component : components) {
            component.onRelease();
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        mShowing = true;
        for (ControlComponent component : components) {
            component.onVisibilityChanged(true);
        }
        onBindControls();
        if (showAction != null) showAction.invoke();
        // Last, so every show restarts the hide countdown.
        startFadeOut();
    }

    public void hide() {
        mShowing = false;
        stopFadeOut();
        for (ControlComponent component : components) {
            component.onVisibilityChanged(false);
            // Unlike show, hide also sets each component's visible state, to false.
            component.setVisibleState(false);
            component.onHidden();
        }
        if (hideAction != null) hideAction.invoke();
    }

    /** Runs on each show, after the components were told; subclasses set their views up here. */
    protected void onBindControls() {}

    /**
     * Re-applies setVisibleState(true) to the components that are visible, so that they take
     * focus and show the current data.
     */
    protected void refreshVisibleComponents() {
        for (ControlComponent component : components) {
            if (component.getView().getVisibility() == View.VISIBLE) {
                component.setVisibleState(true);
            }
        }
    }

    /** (Re)starts the timer that hides the controls. */
    public void startFadeOut() {
        // Removing first keeps one pending fade: after show at 0 s, a call at 3 s hides at 8 s,
        // not 5 s.
        handler.removeCallbacks(fadeOut);
        handler.postDelayed(fadeOut, DEFAULT_TIMEOUT);
    }

    public void stopFadeOut() {
        handler.removeCallbacks(fadeOut);
    }

    public void startProgress() {
        // Without this guard a second start would post a second chain and tick twice per interval.
        if (progressRunning) return;
        progressRunning = true;
        // post, not postDelayed, so the first tick comes at once.
        handler.post(progress);
    }

    public void stopProgress() {
        progressRunning = false;
        handler.removeCallbacks(progress);
    }

    /** The detail shown by the components: a title, a detail bean, a bookmark, a channel. */
    public void setDetailData(Object data) {
        videoData = data;
    }

    public Object getVideoData() {
        return videoData;
    }

    public void setRecommendData(List<?> list) {
        suggestList = list;
        for (ControlComponent component : components) {
            // Only visible components rebind at once; the list stays available to the others
            // through getSuggestList.
            if (component.getView().getVisibility() == View.VISIBLE) component.bindData();
        }
    }

    public List<?> getSuggestList() {
        return suggestList;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        // Also stored, so a later attach applies it again.
        if (mControlWrapper != null) mControlWrapper.setSpeed(speed);
    }

    /** Shown while the controls are hidden (VOD layout). */
    public View getCollapsedView() {
        // Null when the subclass layout has no such view.
        return findViewById(R.id.collapsed_view);
    }

    /** Slides in with the controls (VOD layout). */
    public View getControllerView() {
        return findViewById(R.id.controller_view);
    }

    /**
     * The component holding the recommendation grid that fills the screen after playback; while
     * it is visible the screen leaves the keys to it.
     */
    public View getRecommendLayout() {
        return componentOf(R.id.recommend_grid);
    }

    /** The component holding the suggestion strip; while it is visible the keys go to it. */
    public View getSettingLayout() {
        return componentOf(R.id.suggest_grid);
    }

    /** The direct child of this controller that holds the view with this id (null if none). */
    private View componentOf(int id) {
        View view = findViewById(id);
        // Climbs from the found view to the ancestor whose parent is this controller; e.g. a grid
        // inside a frame inside a component yields the component.
        while (view != null && view.getParent() != this) {
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return view;
    }
}

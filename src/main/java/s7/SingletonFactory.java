package s7;

import android.content.Context;

/**
 * Makes the player engine for a video view (the role of DKVideoPlayer's PlayerFactory).
 */
public abstract class SingletonFactory<P> {

    public abstract P create(Context context);
}

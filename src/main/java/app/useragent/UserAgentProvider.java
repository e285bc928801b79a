/*
 * Keeps the Context it was built with in a public final field; it has no other state or behaviour.
 */
package app.useragent;

import android.content.Context;

/**
 * The player engine that UserAgentProviderFactory makes for a video view (the role of
 * DKVideoPlayer's ExoMediaPlayer); it holds only what the factory gives it so far.
 */
public class UserAgentProvider {

    public final Context context;

    public UserAgentProvider(Context context) {
        this.context = context;
    }
}

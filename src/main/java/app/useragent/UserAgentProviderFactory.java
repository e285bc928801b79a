package app.useragent;

import android.content.Context;

import s7.SingletonFactory;

public final class UserAgentProviderFactory extends SingletonFactory<UserAgentProvider> {

    /**
     * Each call builds a new provider from the given context; it keeps no instance of its own.
     */
    @Override public UserAgentProvider create(final Context context) {
        return new UserAgentProvider(context);
    }

}

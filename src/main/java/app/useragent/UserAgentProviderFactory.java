/*
 * Creates a new UserAgentProvider on every create call, passing the given Context unchanged.
 */
package app.useragent;

import android.content.Context;

import util.ContextFactory;

public final class UserAgentProviderFactory extends ContextFactory<UserAgentProvider> {

    @Override public UserAgentProvider create(final Context context) {
        return new UserAgentProvider(context);
    }

}

/*
 * Subclasses decide what create builds from the Context it is given.
 */
package util;

import android.content.Context;

/**
 * Makes an object from a context (app.useragent.UserAgentProviderFactory makes the user-agent
 * provider).
 */
public abstract class ContextFactory<T> {

    public abstract T create(Context context);
}

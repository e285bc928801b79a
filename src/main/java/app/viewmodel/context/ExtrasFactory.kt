/*
 * Subclasses turn a Context into ContextCreationExtras carrying it.
 */
package app.viewmodel.context

import android.content.Context

/**
 * Makes the creation extras for a context.
 */
public abstract class ExtrasFactory {
    abstract fun createExtras(context: Context): ContextCreationExtras
}

/*
 * Wraps the given Context in ContextCreationExtras for the ExtrasFactory base.
 */
package app.viewmodel.context

import android.content.Context

public class ContextExtrasFactory : ExtrasFactory() {
    override fun createExtras(context: Context): ContextCreationExtras =
        ContextCreationExtras(context)
}

package app.viewmodel.context

import android.content.Context

/**
 * Creation extras that carry a context.
 */
public class ContextCreationExtras(val context: Context)

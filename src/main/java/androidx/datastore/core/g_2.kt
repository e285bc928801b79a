package androidx.datastore.core

/**
 * Holds the Throwable a as a failed-state value for any T (the library's State is internal).
 */
class g_2<T>(@JvmField val a: Throwable)

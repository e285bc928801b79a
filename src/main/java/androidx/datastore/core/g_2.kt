package androidx.datastore.core

/**
 * Holds the Throwable a as a k_2 value for any T.
 */
class g_2<T>(@JvmField val a: Throwable) : k_2<T>()

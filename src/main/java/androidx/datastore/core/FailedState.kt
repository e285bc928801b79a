package androidx.datastore.core

/**
 * Holds the Throwable error as a failed-state value for any T (the library's State is internal).
 */
class FailedState<T>(@JvmField val error: Throwable)

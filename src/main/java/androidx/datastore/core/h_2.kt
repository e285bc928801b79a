package androidx.datastore.core

/**
 * The update call that the migration runner d_2 applies its migrations through (the role of the
 * library's InitializerApi, which is internal to it).
 */
interface h_2<T> {
    suspend fun a(transform: suspend (t: T) -> T): T
}

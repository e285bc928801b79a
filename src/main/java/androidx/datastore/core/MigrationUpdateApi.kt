/*
 * Declares the single update call that MigrationRunner feeds its transform into; the call returns
 * the transformed value.
 */
package androidx.datastore.core

/**
 * The update call that MigrationRunner applies its migrations through (the role of the
 * library's InitializerApi, which is internal to it).
 */
interface MigrationUpdateApi<T> {
    suspend fun updateData(transform: suspend (t: T) -> T): T
}

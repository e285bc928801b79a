/*
 * Builds a DataStore that runs migrations when it starts, by handing everything to the library's
 * public DataStoreFactory.create. The serializer, scope and file producer pass through unchanged,
 * and the corruption handler is null.
 */
package androidx.datastore.core

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import java.io.File
import kotlinx.coroutines.CoroutineScope

object MigratingDataStoreFactory {
    /**
     * Creates a [SingleProcessDataStore] whose init task runs the given [migrations].
     * (That class is internal to the library: its public DataStoreFactory makes it, with the
     * serializer that reads and writes the file, which the copy left out.)
     */
    @JvmStatic
    fun <T> create(
        migrations: List<DataMigration<T>>,
        scope: CoroutineScope,
        serializer: Serializer<T>,
        produceFile: () -> File
    ): DataStore<T> {
        // All migrations are wrapped into a single init task, so they run inside one update call
        // with the default corruption handler (null: the library's no-op handler).
        val corruptionHandler: ReplaceFileCorruptionHandler<T>? = null
        // Arguments follow DataStoreFactory.create's order: serializer, corruption handler,
        // migrations, scope, file producer. produceFile is not called here.
        return DataStoreFactory.create(
            serializer,
            corruptionHandler,
            migrations,
            scope,
            produceFile
        )
    }
}

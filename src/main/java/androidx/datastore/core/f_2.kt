package androidx.datastore.core

import handlers.DefaultCorruptionHandler
import java.io.File
import kotlinx.coroutines.CoroutineScope

object f_2 {
    /**
     * Creates a [SingleProcessDataStore] whose init task runs the given [migrations].
     */
    @JvmStatic
    fun <T> a(
        migrations: List<DataMigration<T>>,
        scope: CoroutineScope,
        produceFile: () -> File
    ): SingleProcessDataStore<T> {
        // All migrations are wrapped into a single init task, so they run inside one update call
        // with the default corruption handler.
        val corruptionHandler = DefaultCorruptionHandler<T>()
        return SingleProcessDataStore(
            produceFile,
            listOf<suspend (api: h_2<T>) -> Unit>({ api ->
                d_2.a(migrations, api)
            }),
            corruptionHandler,
            scope
        )
    }
}

/*
 * Runs a list of data migrations inside one updateData transform, then runs the clean-up of each
 * migration that actually ran. The transform threads the data through every migration whose
 * shouldMigrate accepts it. It also collects clean-up closures, which execute only after
 * updateData returns. A failing clean-up does not stop the rest, and the first failure is rethrown
 * with the later ones suppressed.
 */
package androidx.datastore.core

class MigrationRunner<T> {
    companion object {
        suspend fun <T> runMigrations(
            migrations: List<DataMigration<T>>,
            api: MigrationUpdateApi<T>
        ) {
            // The list is filled inside the transform and read after it, so it must outlive the
            // updateData call.
            val cleanUps = mutableListOf<suspend () -> Unit>()

            // Apply each migration that asks to run and remember its clean-up step.
            api.updateData { startingData ->
                var data = startingData
                // Migrations run in list order, each receiving the previous result. Clean-ups are
                // recorded only for migrations that chose to run.
                for (migration in migrations) {
                    // shouldMigrate is asked about the output of the earlier migrations, not about
                    // the starting data.
                    if (migration.shouldMigrate(data)) {
                        cleanUps.add { migration.cleanUp() }
                        data = migration.migrate(data)
                    }
                }
                data
            }

            // Run every clean-up; later failures are attached to the first one.
            var cause: Throwable? = null
            // Clean-ups start only after the whole update returns, in the order the migrations
            // ran. With no migrations, nothing runs or throws.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (ex: Throwable) {
                    // Example: clean-ups 1 and 3 fail; clean-up 1's exception is thrown and
                    // carries clean-up 3's as suppressed.
                    val first = cause
                    if (first == null) {
                        cause = ex
                    } else {
                        first.addSuppressed(ex)
                    }
                }
            }
            // If updateData itself throws, execution never reaches the loop above and no clean-up
            // runs.
            if (cause != null) {
                throw cause
            }
        }
    }
}

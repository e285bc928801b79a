package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.CreationExtras.Key

public class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty
) {

    // CreationExtras keeps its map and constructor internal; the library's public
    // MutableCreationExtras holds the copy.
    private val map = androidx.lifecycle.viewmodel.MutableCreationExtras(initialExtras)

    /**
     * A missing key and a stored null both return null.
     */
    @Suppress("Unchecked_cast")
    public operator fun <T : Any?> get(key: Key<T>): T? = map[key] as T?

    public operator fun <T> set(key: Key<T>, value: T) {
        map[key] = value
    }
}

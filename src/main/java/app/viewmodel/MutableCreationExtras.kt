package app.viewmodel

public class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty
) : CreationExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    /**
     * A missing key and a stored null both return null.
     */
    @Suppress("Unchecked_cast")
    public operator fun <T : Any?> get(key: Key<T>): T? = map[key] as T?

    public operator fun <T> set(key: Key<T>, value: T) {
        map[key] = value
    }
}

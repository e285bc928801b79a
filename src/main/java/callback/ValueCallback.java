/*
 * Subclasses implement onValue to receive a single value of type T.
 */
package callback;

/**
 * Receives one value (for example a loaded drawable).
 */
public abstract class ValueCallback<T> {
    public abstract void onValue(T value);
}

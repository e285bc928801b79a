/*
 * Appends each part to the given builder in order and returns the builder's full text; the builder
 * itself is changed.
 */
package app.util;

/** Joins a builder's text with more parts. */
public final class TextConcat {

    private TextConcat() {
    }

    public static String concat(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}

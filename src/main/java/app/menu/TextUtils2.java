package app.menu;

/** Joins a builder's text with more parts. */
public final class TextUtils2 {

    private TextUtils2() {
    }

    public static String concat(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}

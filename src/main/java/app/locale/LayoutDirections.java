/*
 * Holds a fixed default layout direction value and a Compat helper that asks TextUtils whether a
 * locale lays out left-to-right or right-to-left.
 */
package app.locale;

import android.text.TextUtils;

import java.util.Locale;

public final class LayoutDirections {
  public static final int DEFAULT_LAYOUT_DIRECTION;

  static {
    DEFAULT_LAYOUT_DIRECTION = 0;
    new Locale("", "");
  }

  public static final class Compat {
    public static int layoutDirectionOf(Locale locale) {
      return TextUtils.getLayoutDirectionFromLocale(locale);
    }
  }
}

package app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import app.util.SharedPrefsUtils;

/** Holds the application context for the UI library and the app's utilities; set by the Application at start. */
public final class App {

    private static Context context;

    /** True when the current locale lays out right to left. */
    public static boolean isRtl;

    private App() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        SharedPrefsUtils.appContext = context;
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Application getInstance() {
        return (Application) context;
    }
}

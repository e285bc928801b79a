/*
 * Static helpers that read and write values in the app's private SharedPreferences file named
 * after its package. appContext must be assigned before any call.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置工具类
 */
public final class SharedPrefsUtils {

    /**
     * Shared by all methods; the lint suppression covers holding a Context in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /** Keys of the values kept in the file. */
    public static final class SpKey {
        public static final String INCOGNITO_MODE = "incognito_mode";
    }

    public static boolean getBoolean(String key){
        // A missing key reads as false.
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
        boolean result = sharedPreferences.getBoolean(key, false);
        return result;
    }

    public static void putBoolean(String key,boolean value){
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key,value);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

    public static void putInt(String key, int value){
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(key, value).commit();
    }

}

/*
 * Shows toasts one at a time: each call cancels the previous toast, makes a new one on the
 * application context, then sets its text and duration.
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.App;

public final class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public static Toast toast = null;

    public ToastUtils() {
        /** cannot be instantiated **/
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void showFormat(String format, int duration, Object... args) {
        // String.format uses the default locale, and a format/argument mismatch throws before any
        // toast is touched.
        ToastUtils.show(duration, String.format(format, args));
    }

    public static void showResId(int resId) {
        ToastUtils.show(Toast.LENGTH_SHORT, App.getContext().getResources().getText(resId).toString());
    }

    @SuppressLint("ShowToast")
    public static void show(int duration, String msg) {
        //先取消并丢弃上一个吐司
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (toast == null) {
            synchronized (ToastUtils.class) {
                if (toast == null) {
                    // Created with empty text and LENGTH_LONG, and both are overwritten below.
                    toast = Toast.makeText(App.getContext(), "", Toast.LENGTH_LONG);
                }
            }
        }
        try {
            toast.setText(msg);
            toast.setDuration(duration);
            toast.show();
        } catch (Exception e) {
            // If updating the kept toast fails, a fresh plain toast shows the same text and
            // duration.
            Toast.makeText(App.getContext(), msg, duration).show();
        }
    }

}

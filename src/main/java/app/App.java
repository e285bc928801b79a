/*
 * Keeps one Context in a static field for code that has none of its own. init also copies that
 * context into SharedPrefsUtils and computes the layout-direction flag once. init must run before
 * any getter, or the getters return null; all three getters return the same object. The scope
 * helpers expose the AndroidX lifecycle and view-model coroutine scopes to Java callers.
 */
package app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Locale;

import app.util.SharedPrefsUtils;
import kotlinx.coroutines.CoroutineScope;

/** Holds the application context for the UI library and the app's utilities; set by the Application at start. */
public final class App {

    private static Context context;

    /**
     * The layout-direction flag the screens read. Every caller (BookmarkActivity, IptvDetailsActivity,
     * DispatchListener, BookmarkWebsiteBorderListener, SearchFocusListener, HomeFocusCallback) moves focus to the start-side
     * menu with DPAD_LEFT when it is true, so it is true when the locale lays out left to right.
     */
    public static boolean isRtl;

    private App() {
    }

    public static void init(Context ctx) {
        // The application context is preferred so that the static field does not keep an activity
        // alive; ctx itself is the fallback when that is null.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // Set in the same step, so SharedPrefsUtils has the context as soon as App does.
        SharedPrefsUtils.appContext = context;
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Application getInstance() {
        // The cast holds when init received a context whose getApplicationContext returned the
        // Application.
        return (Application) context;
    }

    /** The coroutine scope of an activity or fragment, cancelled when it is destroyed. */
    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** The coroutine scope of a view model, cancelled when it is cleared. */
    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** The lifecycle scope of the screen a dialog is shown on. */
    public static CoroutineScope scopeOf(Context host) {
        // host must be a LifecycleOwner, such as a FragmentActivity; otherwise the cast throws
        // ClassCastException.
        return lifecycleScope((LifecycleOwner) host);
    }
}

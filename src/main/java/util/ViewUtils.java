/*
 * Static view helpers used without an instance: visibility toggles, colour lookup through a view's
 * context or the application context, collapsing empty collections to null, and Glide image
 * loading.
 */
package util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.Collection;

import app.App;

/**
 * The app's own view helpers (visibility, colours, image loading).
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Shows the view, or hides it: GONE when gone is true, otherwise INVISIBLE. */
    public static void setVisible(View view, boolean visible, boolean gone) {
        // For example, visible false with gone false gives INVISIBLE, which keeps the view's
        // layout space; with gone true the view is GONE and frees that space.
        view.setVisibility(visible ? View.VISIBLE : (gone ? View.GONE : View.INVISIBLE));
    }

    /** True when the view is VISIBLE. */
    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** The colour of a colour resource, through the view's context. */
    public static int getColor(View view, int colorRes) {
        return ContextCompat.getColor(view.getContext(), colorRes);
    }

    /**
     * The colour of a colour resource for a fragment; read through the application context, since
     * callers ask while the fragment is being constructed, before it has a context.
     */
    public static int getColor(int colorRes, Fragment fragment) {
        return ContextCompat.getColor(App.getContext(), colorRes);
    }

    /** The collection itself, or null when it is null or empty. */
    public static <T extends Collection<?>> T nullIfEmpty(T collection) {
        // For example, an empty list gives null, while a list with one element comes back as the
        // same instance.
        return collection == null || collection.isEmpty() ? null : collection;
    }

    /** Loads an image URL into the view. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }
}

/*
 * Binds the side-menu layout to typed fields. inflate builds R.layout.menu without attaching it,
 * adds it to the parent if asked, then calls bind. bind looks up the four required children by id
 * and throws on the first one that is absent. It casts the root to MenuRootView, so the layout's
 * root must be that class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jx.global.ui.leanback.TvVerticalGridView;
import com.jx.global.ui.menu.MenuRootView;
import com.jx.global.ui.scale.ScaleTextView;
import com.tv.browser.joyen.R;

/** R.layout.menu, the side menu of app.menu.BaseMenuFragment. */
public final class MenuBinding implements ViewBinding {
  private final MenuRootView rootView;
  public final View transparentView;
  public final View contentLayout;
  public final ScaleTextView title;
  public final TvVerticalGridView menuList;

  private MenuBinding(MenuRootView rootView, View transparentView, View contentLayout,
      ScaleTextView title, TvVerticalGridView menuList) {
    this.rootView = rootView;
    this.transparentView = transparentView;
    this.contentLayout = contentLayout;
    this.title = title;
    this.menuList = menuList;
  }

  @NonNull
  @Override
  public MenuRootView getRoot() {
    return rootView;
  }

  public static MenuBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent; the root is added afterwards only on request.
    View root = inflater.inflate(R.layout.menu, parent, false);
    // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Throws NullPointerException naming the first view that is missing. */
  public static MenuBinding bind(View rootView) {
    // id always holds the id last looked up. If title is absent, the checks stop with id set to
    // R.id.title, and the exception below names it.
    int id = R.id.transparent_view;
    View transparentView = rootView.findViewById(id);
    if (transparentView != null) {
      id = R.id.content_layout;
      View contentLayout = rootView.findViewById(id);
      if (contentLayout != null) {
        id = R.id.title;
        ScaleTextView title = rootView.findViewById(id);
        if (title != null) {
          id = R.id.menu_list;
          TvVerticalGridView menuList = rootView.findViewById(id);
          if (menuList != null) {
            // Reached only when all four lookups succeeded.
            return new MenuBinding((MenuRootView) rootView, transparentView, contentLayout, title, menuList);
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Finds the search icon, edit box and clear icon of the search bar under a given root and keeps
 * them as fields for the search view to wire up. bind is the only way to build one; it checks all
 * three views and keeps the root uncast.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jx.global.ui.scale.ScaleEditView;
import com.jx.global.ui.scale.ScaleImageView;
import com.tv.browser.joyen.R;

/** R.layout.search_layout, merged into the SearchLayout it binds: search icon, edit box, clear icon. */
public final class SearchLayoutBinding implements ViewBinding {
  private final View rootView;
  public final ScaleImageView viewIvSearch;
  public final ScaleEditView viewEtContent;
  public final ScaleImageView viewIvDelete;

  private SearchLayoutBinding(View rootView, ScaleImageView viewIvSearch,
      ScaleEditView viewEtContent, ScaleImageView viewIvDelete) {
    this.rootView = rootView;
    this.viewIvSearch = viewIvSearch;
    this.viewEtContent = viewEtContent;
    this.viewIvDelete = viewIvDelete;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /** Throws NullPointerException naming the first view that is missing. */
  public static SearchLayoutBinding bind(View rootView) {
    // id follows the lookup in progress, so the error names the first absent view. For example,
    // with the icon present but the edit box absent, id is R.id.view_et_content when the code
    // reaches the throw.
    int id = R.id.view_iv_search;
    ScaleImageView viewIvSearch = rootView.findViewById(id);
    if (viewIvSearch != null) {
      id = R.id.view_et_content;
      ScaleEditView viewEtContent = rootView.findViewById(id);
      if (viewEtContent != null) {
        id = R.id.view_iv_delete;
        ScaleImageView viewIvDelete = rootView.findViewById(id);
        if (viewIvDelete != null) {
          return new SearchLayoutBinding(rootView, viewIvSearch, viewEtContent, viewIvDelete);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * A ViewBinding for the activity_browser layout. bind looks up each required child by id under the
 * given root. If all are found, it builds the binding with the root cast to RelativeLayout and
 * used as both rootView and rlRoot. The fields are final and filled only by the constructor.
 */
package com.tools.good.tv.browser.core.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tools.good.tv.browser.core.browser.view.MouseContainerLayout;
import com.tools.good.tv.browser.core.browser.view.TopActionBar;
import com.tv.browser.joyen.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityBrowserBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * The same object as rootView, since bind passes the cast root for both.
   */
  public final RelativeLayout rlRoot;

  public final TopActionBar topBar;

  public final MouseContainerLayout webContainer;

  public final MouseContainerLayout flFullscreenContainer;

  public final ProgressBar progressBar;

  public ActivityBrowserBinding(RelativeLayout rootView, RelativeLayout rlRoot, TopActionBar topBar,
      MouseContainerLayout webContainer, MouseContainerLayout flFullscreenContainer,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.topBar = topBar;
    this.webContainer = webContainer;
    this.flFullscreenContainer = flFullscreenContainer;
    this.progressBar = progressBar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Binds activity_browser and throws NullPointerException naming the first missing view.
   */
  public static ActivityBrowserBinding bind(View rootView) {
    // Holds the id being searched, so after a break it names the view that was missing.
    int id;
    // A null lookup leaves this labelled block by break; only a run that finds every view reaches
    // the return inside it.
    missingId: {
      id = R.id.top_bar;
      // The cast throws ClassCastException if the id belongs to a view of another type.
      TopActionBar topBar = (TopActionBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.web_container;
      MouseContainerLayout webContainer = (MouseContainerLayout) ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.fl_fullscreen_container;
      MouseContainerLayout flFullscreenContainer = (MouseContainerLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFullscreenContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast without a check, so a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new ActivityBrowserBinding(rlRoot, rlRoot, topBar, webContainer, flFullscreenContainer,
          progressBar);
    }
    // Gives the full package:type/name form of the id, e.g. ending in id/progress_bar when the
    // progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

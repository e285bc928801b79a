/*
 * Finds the play/pause mark, menu grid, seek bar, current and total time and the title of the seek
 * control overlay, and keeps them for the overlay to update as playback moves. The root is a
 * mutable field. bind and inflate set it to the view they searched, while the public constructor
 * leaves it null, and getRoot then falls back to the play/pause mark's parent. inflate attaches
 * the merge layout into parent first, so that parent becomes the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.leanback.widget.SeekBar;
import androidx.viewbinding.ViewBinding;

import com.jx.global.ui.leanback.TvHorizontalGridView;
import com.jx.global.ui.scale.ScaleImageView;
import com.jx.global.ui.scale.ScaleTextView;
import com.tv.browser.joyen.R;

/**
 * R.layout.layout_vod_info_seek_view (a merge layout) in VodSeekControlView; also built by
 * VodSeekControlViewBindingInitializer.
 */
public final class VodSeekControlViewBinding implements ViewBinding {
  /**
   * This field is not final because it is set after construction; null means the binding came from
   * the public constructor.
   */
  private View rootView;
  /** The play/pause mark, selected while playing. */
  public final ScaleImageView ivPlayPause;
  public final TvHorizontalGridView menuGrid;
  public final SeekBar seekBar;
  public final ScaleTextView currentTime;
  public final ScaleTextView totalTime;
  public final ScaleTextView titleText;

  public VodSeekControlViewBinding(ScaleImageView ivPlayPause, TvHorizontalGridView menuGrid,
      SeekBar seekBar, ScaleTextView currentTime, ScaleTextView totalTime, ScaleTextView titleText) {
    this.ivPlayPause = ivPlayPause;
    this.menuGrid = menuGrid;
    this.seekBar = seekBar;
    this.currentTime = currentTime;
    this.totalTime = totalTime;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public View getRoot() {
    // The fallback relies on the play/pause mark already having a parent in a view tree.
    return rootView != null ? rootView : (View) ivPlayPause.getParent();
  }

  public static VodSeekControlViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    inflater.inflate(R.layout.layout_vod_info_seek_view, parent, true);
    VodSeekControlViewBinding binding = bind(parent);
    binding.rootView = parent;
    return binding;
  }

  /** Throws NullPointerException naming the first view that is missing. */
  public static VodSeekControlViewBinding bind(View rootView) {
    // Lookups run play/pause, menu, seek bar, current time, total time, title. id is left at the
    // first ID that fails; for example, it is R.id.seek_bar when the menu grid exists but the seek
    // bar does not.
    int id = R.id.iv_play_pause;
    ScaleImageView ivPlayPause = rootView.findViewById(id);
    if (ivPlayPause != null) {
      id = R.id.menu_grid;
      TvHorizontalGridView menuGrid = rootView.findViewById(id);
      if (menuGrid != null) {
        id = R.id.seek_bar;
        SeekBar seekBar = rootView.findViewById(id);
        if (seekBar != null) {
          id = R.id.tv_curr_time;
          ScaleTextView currentTime = rootView.findViewById(id);
          if (currentTime != null) {
            id = R.id.tv_total_time;
            ScaleTextView totalTime = rootView.findViewById(id);
            if (totalTime != null) {
              id = R.id.tv_vod_name;
              ScaleTextView titleText = rootView.findViewById(id);
              if (titleText != null) {
                VodSeekControlViewBinding binding = new VodSeekControlViewBinding(ivPlayPause, menuGrid,
                    seekBar, currentTime, totalTime, titleText);
                binding.rootView = rootView;
                return binding;
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

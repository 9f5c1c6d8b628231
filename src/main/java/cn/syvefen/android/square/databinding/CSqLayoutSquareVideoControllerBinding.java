/*
 * Inflates or wraps the c_sq_layout_square_video_controller layout: a RelativeLayout root holding
 * two ProgressBars and two ImageViews. bind looks up all four children by id in a fixed order and
 * throws with the first missing id's resource name. It then casts the root to RelativeLayout, so a
 * returned binding has no null fields.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class CSqLayoutSquareVideoControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bottomProgress and loading are both ProgressBar, bound to bottom_progress and loading;
   * swapping them would compile, so keep each field tied to its id.
   */
  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final ProgressBar loading;

  /**
   * start and thumb are both ImageView, bound to ids start and thumb, with the same risk of a
   * silent swap.
   */
  @NonNull
  public final ImageView start;

  @NonNull
  public final ImageView thumb;

  private CSqLayoutSquareVideoControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar bottomProgress, @NonNull ProgressBar loading, @NonNull ImageView start,
      @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.bottomProgress = bottomProgress;
    this.loading = loading;
    this.start = start;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqLayoutSquareVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqLayoutSquareVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; attaching needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.c_sq_layout_square_video_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqLayoutSquareVideoControllerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block and is reported by its id.
    int id;
    // Checks run bottom progress, loading, start, thumb; if loading and thumb are both absent, the
    // message names only loading.
    missingId: {
      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, and only once all
      // four children exist.
      return new CSqLayoutSquareVideoControllerBinding((RelativeLayout) rootView, bottomProgress,
          loading, start, thumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

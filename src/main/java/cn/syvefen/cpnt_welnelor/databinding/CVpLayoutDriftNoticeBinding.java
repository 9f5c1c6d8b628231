/*
 * Binds a notice layout with a ConstraintLayout root, a background image, a gift image and a
 * content TextView. inflate builds the tree and passes it to bind, which casts the root up front,
 * then requires the three child views in order and throws naming the first one absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutDriftNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView; bind sets both from the same cast.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivDriftBg;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvContent;

  private CVpLayoutDriftNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivDriftBg,
      @NonNull ImageView ivGift, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.container = container;
    this.ivDriftBg = ivDriftBg;
    this.ivGift = ivGift;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutDriftNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutDriftNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching is done afterwards by addView when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_layout_drift_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutDriftNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Done before the lookups, so a wrong root type fails with ClassCastException ahead of any
      // missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivDriftBg;
      ImageView ivDriftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDriftBg == null) {
        break missingId;
      }

      // If ivDriftBg is present but ivGift and tvContent are both missing, the message names
      // ivGift.
      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new CVpLayoutDriftNoticeBinding((ConstraintLayout) rootView, container, ivDriftBg,
          ivGift, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

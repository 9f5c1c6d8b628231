/*
 * Gives typed access to the c_mid_global_popup_levitate_simple layout: a ConstraintLayout root
 * holding a MateImageView, an ImageView, three TextViews, a CircularProgressBar and a nested
 * ConstraintLayout. inflate builds the tree without attaching it through the inflater and then
 * passes it to bind. bind resolves seven ids in a fixed order and creates the binding only when
 * all are found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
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

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.view.CircularProgressBar;


public final class CMidGlobalPopupLevitateSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MateImageView backgroundIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView navigateTv;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  private CMidGlobalPopupLevitateSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MateImageView backgroundIv, @NonNull ImageView closeIv,
      @NonNull TextView navigateTv, @NonNull CircularProgressBar progressBar,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView subTitleTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backgroundIv = backgroundIv;
    this.closeIv = closeIv;
    this.navigateTv = navigateTv;
    this.progressBar = progressBar;
    this.rootContainer = rootContainer;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CMidGlobalPopupLevitateSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CMidGlobalPopupLevitateSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. When attachToParent is true the view
    // is attached by addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.c_mid_global_popup_levitate_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CMidGlobalPopupLevitateSimpleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup and left unchanged on a break. For example, if progress is
    // missing, the lookups stop there with id equal to R.id.progress, and the later root,
    // subTitleTv and titleTv ids are never checked.
    missingId: {
      id = R.id.backgroundIv;
      MateImageView backgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.navigateTv;
      TextView navigateTv = ViewBindings.findChildViewById(rootView, id);
      if (navigateTv == null) {
        break missingId;
      }

      // The view is found under the id progress and must be a CircularProgressBar. The cast on
      // assignment throws ClassCastException for any other class.
      id = R.id.progress;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // findChildViewById skips the root itself and searches only its descendants. rootContainer
      // is therefore a nested view with the id root, distinct from rootView, and the layout must
      // contain such a nested ConstraintLayout.
      id = R.id.root;
      ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The outer root is cast only here, after every lookup has succeeded, and is kept as the
      // private rootView returned by getRoot.
      return new CMidGlobalPopupLevitateSimpleBinding((ConstraintLayout) rootView, backgroundIv,
          closeIv, navigateTv, progressBar, rootContainer, subTitleTv, titleTv);
    }
    // This point is reached only through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

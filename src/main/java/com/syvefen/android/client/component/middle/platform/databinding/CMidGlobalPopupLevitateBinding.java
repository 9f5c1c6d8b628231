/*
 * Binds the c_mid_global_popup_levitate layout: a ConstraintLayout root with three ImageViews and
 * three TextViews, each held in a public final field. inflate builds the tree and delegates to
 * bind, which performs all the lookups. bind checks the six ids in order and stops at the first
 * missing one, throwing a NullPointerException with its resource name. No field other than the
 * private rootView holds the root.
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


public final class CMidGlobalPopupLevitateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView navigateImg;

  @NonNull
  public final TextView navigateTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  private CMidGlobalPopupLevitateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundIv, @NonNull ImageView closeIv, @NonNull ImageView navigateImg,
      @NonNull TextView navigateTv, @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backgroundIv = backgroundIv;
    this.closeIv = closeIv;
    this.navigateImg = navigateImg;
    this.navigateTv = navigateTv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CMidGlobalPopupLevitateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CMidGlobalPopupLevitateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The optional addView below performs the
    // attaching and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.c_mid_global_popup_levitate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CMidGlobalPopupLevitateBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed, so the message names the first missing view
    // in the order backgroundIv, closeIv, navigateImg, navigateTv, subTitleTv, titleTv.
    missingId: {
      id = R.id.backgroundIv;
      // findChildViewById searches the root's descendants, excluding the root itself, and casts
      // the match to the declared type. A view of the wrong class throws ClassCastException here
      // rather than being reported as missing.
      ImageView backgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.navigateImg;
      ImageView navigateImg = ViewBindings.findChildViewById(rootView, id);
      if (navigateImg == null) {
        break missingId;
      }

      id = R.id.navigateTv;
      TextView navigateTv = ViewBindings.findChildViewById(rootView, id);
      if (navigateTv == null) {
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

      // The root is cast only after all six lookups succeed, so a root that is not a
      // ConstraintLayout fails here.
      return new CMidGlobalPopupLevitateBinding((ConstraintLayout) rootView, backgroundIv, closeIv,
          navigateImg, navigateTv, subTitleTv, titleTv);
    }
    // getResourceName turns the failed numeric id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

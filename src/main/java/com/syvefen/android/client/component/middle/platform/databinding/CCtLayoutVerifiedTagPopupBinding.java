/*
 * View binding for the c_ct_layout_verified_tag_popup layout. Its ConstraintLayout root holds an
 * inner ConstraintLayout, a MateImageView icon, link and text TextViews, a plain spacer View and
 * three triangle TextViews. Both inflate overloads funnel into bind, which checks the eight
 * children by ID in declaration order. If one is missing, bind throws a NullPointerException
 * naming the first missing child. The root itself is cast, not looked up.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;


public final class CCtLayoutVerifiedTagPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomTriangle;

  @NonNull
  public final ConstraintLayout csVerifiedTag;

  @NonNull
  public final MateImageView ivVerifiedTagIcon;

  /**
   * Declared as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View leftBlankView;

  @NonNull
  public final TextView topLeftTriangle;

  @NonNull
  public final TextView topTriangle;

  @NonNull
  public final TextView tvVerifiedTagLink;

  @NonNull
  public final TextView tvVerifiedTagText;

  private CCtLayoutVerifiedTagPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomTriangle, @NonNull ConstraintLayout csVerifiedTag,
      @NonNull MateImageView ivVerifiedTagIcon, @NonNull View leftBlankView,
      @NonNull TextView topLeftTriangle, @NonNull TextView topTriangle,
      @NonNull TextView tvVerifiedTagLink, @NonNull TextView tvVerifiedTagText) {
    this.rootView = rootView;
    this.bottomTriangle = bottomTriangle;
    this.csVerifiedTag = csVerifiedTag;
    this.ivVerifiedTagIcon = ivVerifiedTagIcon;
    this.leftBlankView = leftBlankView;
    this.topLeftTriangle = topLeftTriangle;
    this.topTriangle = topTriangle;
    this.tvVerifiedTagLink = tvVerifiedTagLink;
    this.tvVerifiedTagText = tvVerifiedTagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutVerifiedTagPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutVerifiedTagPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root itself; the later addView means
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.c_ct_layout_verified_tag_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutVerifiedTagPopupBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it identifies the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.bottom_triangle;
      TextView bottomTriangle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTriangle == null) {
        break missingId;
      }

      id = R.id.cs_verified_tag;
      ConstraintLayout csVerifiedTag = ViewBindings.findChildViewById(rootView, id);
      if (csVerifiedTag == null) {
        break missingId;
      }

      id = R.id.iv_verified_tag_icon;
      // The result is cast to MateImageView on assignment, so a view with this ID but another
      // class throws ClassCastException instead of being reported missing.
      MateImageView ivVerifiedTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifiedTagIcon == null) {
        break missingId;
      }

      id = R.id.left_blank_view;
      View leftBlankView = ViewBindings.findChildViewById(rootView, id);
      if (leftBlankView == null) {
        break missingId;
      }

      id = R.id.top_left_triangle;
      TextView topLeftTriangle = ViewBindings.findChildViewById(rootView, id);
      if (topLeftTriangle == null) {
        break missingId;
      }

      id = R.id.top_triangle;
      TextView topTriangle = ViewBindings.findChildViewById(rootView, id);
      if (topTriangle == null) {
        break missingId;
      }

      id = R.id.tv_verified_tag_link;
      TextView tvVerifiedTagLink = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedTagLink == null) {
        break missingId;
      }

      id = R.id.tv_verified_tag_text;
      TextView tvVerifiedTagText = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedTagText == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new CCtLayoutVerifiedTagPopupBinding((ConstraintLayout) rootView, bottomTriangle,
          csVerifiedTag, ivVerifiedTagIcon, leftBlankView, topLeftTriangle, topTriangle,
          tvVerifiedTagLink, tvVerifiedTagText);
    }
    // Resolves the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

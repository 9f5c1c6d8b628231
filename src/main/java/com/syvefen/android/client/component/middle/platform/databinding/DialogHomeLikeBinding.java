/*
 * Keeps typed references to the root and ten views of the dialog_home_like layout. The inflate
 * overloads create the tree and pass its root to bind. bind resolves each id in turn and either
 * builds the binding through the private constructor or throws a NullPointerException naming the
 * first id it could not find. Nothing else is stored, so one binding stays tied to one inflated
 * tree.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import com.syvefen.android.client.component.middle.platform.R;

public final class DialogHomeLikeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout pushSettingLayout;

  @NonNull
  public final ImageView closeImage;

  /**
   * Bound from left_img, and rightAvatar from right_img; the ids say img but the views must be
   * RingAvatarView instances.
   */
  @NonNull
  public final RingAvatarView leftAvatar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RingAvatarView rightAvatar;

  /**
   * This is a plain ImageView, while the guide-chat dialog's top_bg field is a MateImageView; the
   * assignment in bind only needs an ImageView or a subclass.
   */
  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unlockTitleText;

  /**
   * Called only from bind after every lookup has succeeded, so no argument is null.
   */
  private DialogHomeLikeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout pushSettingLayout, @NonNull ImageView closeImage,
      @NonNull RingAvatarView leftAvatar, @NonNull LinearLayout contentLayout,
      @NonNull RingAvatarView rightAvatar, @NonNull ImageView topBg, @NonNull TextView buttonText,
      @NonNull TextView contentText, @NonNull TextView titleText, @NonNull TextView unlockTitleText) {
    this.rootView = rootView;
    this.pushSettingLayout = pushSettingLayout;
    this.closeImage = closeImage;
    this.leftAvatar = leftAvatar;
    this.contentLayout = contentLayout;
    this.rightAvatar = rightAvatar;
    this.topBg = topBg;
    this.buttonText = buttonText;
    this.contentText = contentText;
    this.titleText = titleText;
    this.unlockTitleText = unlockTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the call return the layout root itself; with true it would
    // return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_home_like, parent, false);
    // Attaching happens after inflation and before bind; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeLikeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in declaration order; for example, a layout lacking tv_title_unlock passes nine
    // checks and fails on the tenth, and the message names that id.
    missingId: {
      id = R.id.dialog_fl_to_push_setting;
      FrameLayout pushSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.left_img;
      RingAvatarView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.right_img;
      RingAvatarView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_title_unlock;
      TextView unlockTitleText = ViewBindings.findChildViewById(rootView, id);
      if (unlockTitleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, matching the return type of
      // getRoot.
      return new DialogHomeLikeBinding((RelativeLayout) rootView, pushSettingLayout, closeImage,
          leftAvatar, contentLayout, rightAvatar, topBg, buttonText, contentText, titleText,
          unlockTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

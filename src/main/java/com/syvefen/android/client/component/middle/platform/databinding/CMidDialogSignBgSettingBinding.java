/*
 * Gives typed access to the c_mid_dialog_sign_bg_setting layout, whose LinearLayout root contains
 * two nested LinearLayouts, three MateImageViews and three TextViews. inflate builds the tree
 * without letting the inflater attach it, optionally adds it to the parent itself, and then passes
 * it to bind. Code that already holds the tree calls bind directly. bind looks up eight ids in a
 * fixed sequence and creates the binding only when every one of them resolves. Otherwise it throws
 * a NullPointerException naming the first id it could not find.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;


public final class CMidDialogSignBgSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout inVideoTaskDialogLayout;

  @NonNull
  public final MateImageView ivCloseBottom;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final MateImageView signBackgroundDialogImage;

  @NonNull
  public final MateImageView specialIcon;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvModifyImmediately;

  @NonNull
  public final TextView videoTaskCardDescription;

  @NonNull
  public final LinearLayout videoTaskDialogLayoutSquare;

  private CMidDialogSignBgSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inVideoTaskDialogLayout, @NonNull MateImageView ivCloseBottom,
      @NonNull LinearLayout containerLayout, @NonNull MateImageView signBackgroundDialogImage,
      @NonNull MateImageView specialIcon, @NonNull TextView tvModify,
      @NonNull TextView tvModifyImmediately, @NonNull TextView videoTaskCardDescription,
      @NonNull LinearLayout videoTaskDialogLayoutSquare) {
    this.rootView = rootView;
    this.inVideoTaskDialogLayout = inVideoTaskDialogLayout;
    this.ivCloseBottom = ivCloseBottom;
    this.containerLayout = containerLayout;
    this.signBackgroundDialogImage = signBackgroundDialogImage;
    this.specialIcon = specialIcon;
    this.tvModify = tvModify;
    this.tvModifyImmediately = tvModifyImmediately;
    this.videoTaskCardDescription = videoTaskCardDescription;
    this.videoTaskDialogLayoutSquare = videoTaskDialogLayoutSquare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CMidDialogSignBgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CMidDialogSignBgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here. When attachToParent is true the view is added
    // by addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.c_mid_dialog_sign_bg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CMidDialogSignBgSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id just tried, so later ids are
    // never checked. For example, if tv_modify is absent, the lookups through special_icon
    // succeed, tv_modify returns null, and the message names tv_modify even if more views are
    // missing after it.
    missingId: {
      id = R.id.in_video_task_dialog_layout;
      // ViewBindings.findChildViewById searches the root's children and their descendants, but not
      // the root itself. It returns the first match or null.
      LinearLayout inVideoTaskDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (inVideoTaskDialogLayout == null) {
        break missingId;
      }

      id = R.id.iv_close_bottom;
      // The result is cast to the declared type on assignment. A view with this id that is not a
      // MateImageView therefore throws ClassCastException instead of reaching the missing-id
      // message.
      MateImageView ivCloseBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBottom == null) {
        break missingId;
      }

      // The root itself becomes containerLayout. A root that is not a LinearLayout fails with
      // ClassCastException here, after the first two lookups.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.sign_background_dialog_image;
      MateImageView signBackgroundDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (signBackgroundDialogImage == null) {
        break missingId;
      }

      id = R.id.special_icon;
      MateImageView specialIcon = ViewBindings.findChildViewById(rootView, id);
      if (specialIcon == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_modify_immediately;
      TextView tvModifyImmediately = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyImmediately == null) {
        break missingId;
      }

      id = R.id.video_task_card_description;
      TextView videoTaskCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoTaskCardDescription == null) {
        break missingId;
      }

      id = R.id.video_task_dialog_layout_square;
      LinearLayout videoTaskDialogLayoutSquare = ViewBindings.findChildViewById(rootView, id);
      if (videoTaskDialogLayoutSquare == null) {
        break missingId;
      }

      // The root object goes in twice: as the private rootView returned by getRoot, and as the
      // public containerLayout.
      return new CMidDialogSignBgSettingBinding((LinearLayout) rootView, inVideoTaskDialogLayout,
          ivCloseBottom, containerLayout, signBackgroundDialogImage, specialIcon, tvModify,
          tvModifyImmediately, videoTaskCardDescription, videoTaskDialogLayoutSquare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_guide_chat layout: it inflates the tree and keeps final, typed references to
 * its root and thirteen descendant views, two of them RingAvatarView and one MateImageView. Every
 * lookup happens in bind. It checks each id in declaration order and throws a NullPointerException
 * naming the first one absent, so a returned binding has every field non-null. Both inflate
 * overloads end in bind, and getRoot returns the same RelativeLayout the views were found under.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;

import com.syvefen.android.client.component.middle.platform.R;

public final class DialogGuideChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names differ from the layout ids; bind shows the pairing, for example pushSettingLayout
   * comes from dialog_fl_to_push_setting and priorityTag from pri_tag.
   */
  @NonNull
  public final RingAvatarView avatarLeft;

  @NonNull
  public final RingAvatarView avatarRight;

  @NonNull
  public final FrameLayout pushSettingLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView priorityTag;

  @NonNull
  public final RelativeLayout countDownContainer;

  /**
   * Typed as MateImageView, so the view behind top_bg must be that class or a subclass; otherwise
   * the assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final MateImageView topBg;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView countDownTimerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout userLayout;

  /**
   * bind passes the arguments in exactly this order; several share the TextView type, so swapping
   * two of them would compile but bind each field to the wrong view.
   */
  private DialogGuideChatBinding(@NonNull RelativeLayout rootView,
      @NonNull RingAvatarView avatarLeft, @NonNull RingAvatarView avatarRight,
      @NonNull FrameLayout pushSettingLayout, @NonNull ImageView closeImage,
      @NonNull LinearLayout contentLayout, @NonNull TextView priorityTag,
      @NonNull RelativeLayout countDownContainer, @NonNull MateImageView topBg,
      @NonNull TextView buttonText, @NonNull TextView contentText,
      @NonNull TextView countDownTimerText, @NonNull TextView titleText,
      @NonNull ConstraintLayout userLayout) {
    this.rootView = rootView;
    this.avatarLeft = avatarLeft;
    this.avatarRight = avatarRight;
    this.pushSettingLayout = pushSettingLayout;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.priorityTag = priorityTag;
    this.countDownContainer = countDownContainer;
    this.topBg = topBg;
    this.buttonText = buttonText;
    this.contentText = contentText;
    this.countDownTimerText = countDownTimerText;
    this.titleText = titleText;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root rather than parent, which bind needs for
    // its RelativeLayout cast.
    View root = inflater.inflate(R.layout.dialog_guide_chat, parent, false);
    // parent must be non-null when attachToParent is true; addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first miss ends the block: if user_layout were the only absent view, twelve lookups
    // succeed and the message names user_layout.
    missingId: {
      id = R.id.avatar_left;
      RingAvatarView avatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = R.id.avatar_right;
      RingAvatarView avatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }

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

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pri_tag;
      TextView priorityTag = ViewBindings.findChildViewById(rootView, id);
      if (priorityTag == null) {
        break missingId;
      }

      id = R.id.rl_count_down_container;
      RelativeLayout countDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (countDownContainer == null) {
        break missingId;
      }

      id = R.id.top_bg;
      MateImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // tv_content and tv_title are looked up under this root only, so the same id names used by
      // the other dialog layouts here do not clash.
      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_count_down_timer;
      TextView countDownTimerText = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimerText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.user_layout;
      ConstraintLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      return new DialogGuideChatBinding((RelativeLayout) rootView, avatarLeft, avatarRight,
          pushSettingLayout, closeImage, contentLayout, priorityTag, countDownContainer, topBg,
          buttonText, contentText, countDownTimerText, titleText, userLayout);
    }
    // Reached only through a break, with id still set to the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

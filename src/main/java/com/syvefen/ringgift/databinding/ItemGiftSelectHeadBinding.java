/*
 * Binds the item_gift_select_head layout to typed fields: a RelativeLayout root holding an avatar,
 * a FrameLayout, two ImageViews, a Lottie animation view, a nested RelativeLayout and two
 * TextViews. inflate builds the tree and delegates to bind, which looks up seven children by id,
 * reuses the root for rlRoot, and then calls the private constructor. The first absent child ends
 * bind with a NullPointerException, so callers either get every field set or no binding at all.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.ringgift.R;

public final class ItemGiftSelectHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final FrameLayout flSelected;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView ivChatStatus;

  /**
   * Typed as the Lottie library's LottieAnimationView, so the view under lottie_sound_wave must be
   * that class or the assignment in bind fails its cast.
   */
  @NonNull
  public final LottieAnimationView lottieSoundWave;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlLabel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  private ItemGiftSelectHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull RingAvatarView avatar, @NonNull FrameLayout flSelected, @NonNull ImageView imgLock,
      @NonNull ImageView ivChatStatus, @NonNull LottieAnimationView lottieSoundWave,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlLabel, @NonNull TextView tvLabel,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.flSelected = flSelected;
    this.imgLock = imgLock;
    this.ivChatStatus = ivChatStatus;
    this.lottieSoundWave = lottieSoundWave;
    this.rlRoot = rlRoot;
    this.rlLabel = rlLabel;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftSelectHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftSelectHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater; when it
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_gift_select_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftSelectHeadBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatar;
      RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fl_selected;
      FrameLayout flSelected = ViewBindings.findChildViewById(rootView, id);
      if (flSelected == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.iv_chat_status;
      ImageView ivChatStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivChatStatus == null) {
        break missingId;
      }

      id = R.id.lottie_sound_wave;
      LottieAnimationView lottieSoundWave = ViewBindings.findChildViewById(rootView, id);
      if (lottieSoundWave == null) {
        break missingId;
      }

      // The root fills this field with no lookup, so it can never trigger the missing-id path; a
      // root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_label;
      RelativeLayout rlLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlLabel == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemGiftSelectHeadBinding((RelativeLayout) rootView, avatar, flSelected, imgLock,
          ivChatStatus, lottieSoundWave, rlRoot, rlLabel, tvLabel, tvName);
    }
    // If the first five lookups succeed but rl_label is absent, id still equals R.id.rl_label, and
    // getResourceName turns it into a name like <package>:id/rl_label for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the c_vp_play_avatar_gift_dialog layout to typed final fields, so callers
 * reach the gift animation view, the group, the title icon, two avatars and two text views without
 * their own id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each child id in turn and constructs the holder only once all seven are found. The
 * root must be a ConstraintLayout, and it is exposed through both getRoot and rootLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.quarolor.slplayer.slgift.SLNGiftView;

public final class CVpPlayAvatarGiftDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SLNGiftView animView;

  @NonNull
  public final Group gAnimHead;

  @NonNull
  public final ImageView iconTitle;

  @NonNull
  public final RingAvatarView imgLeftAvatar;

  @NonNull
  public final RingAvatarView imgRightAvatar;

  /**
   * Same object as the root returned by getRoot; bind casts rootView for it rather than looking up
   * a child id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvMsg;

  private CVpPlayAvatarGiftDialogBinding(@NonNull ConstraintLayout rootView, @NonNull SLNGiftView animView,
      @NonNull Group gAnimHead, @NonNull ImageView iconTitle, @NonNull RingAvatarView imgLeftAvatar,
      @NonNull RingAvatarView imgRightAvatar, @NonNull ConstraintLayout rootLayout, @NonNull TextView tvMatch,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.animView = animView;
    this.gAnimHead = gAnimHead;
    this.iconTitle = iconTitle;
    this.imgLeftAvatar = imgLeftAvatar;
    this.imgRightAvatar = imgRightAvatar;
    this.rootLayout = rootLayout;
    this.tvMatch = tvMatch;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPlayAvatarGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpPlayAvatarGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent while leaving attachment to the step below; when attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.c_vp_play_avatar_gift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpPlayAvatarGiftDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below with its id.
    int id;
    // id is set before every lookup, so after a break it still holds the id that was not found; if
    // imgLeftAvatar is absent, for example, the message names imgLeftAvatar even though the three
    // earlier ids resolved.
    missingId: {
      id = R.id.animView;
      SLNGiftView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.gAnimHead;
      Group gAnimHead = ViewBindings.findChildViewById(rootView, id);
      if (gAnimHead == null) {
        break missingId;
      }

      id = R.id.iconTitle;
      ImageView iconTitle = ViewBindings.findChildViewById(rootView, id);
      if (iconTitle == null) {
        break missingId;
      }

      id = R.id.imgLeftAvatar;
      RingAvatarView imgLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftAvatar == null) {
        break missingId;
      }

      id = R.id.imgRightAvatar;
      RingAvatarView imgRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgRightAvatar == null) {
        break missingId;
      }

      // Casts the root itself instead of searching for it; a root that is not a ConstraintLayout
      // throws ClassCastException here, before the two text views are looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvMatch;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new CVpPlayAvatarGiftDialogBinding((ConstraintLayout) rootView, animView, gAnimHead, iconTitle,
          imgLeftAvatar, imgRightAvatar, rootLayout, tvMatch,
          tvMsg);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

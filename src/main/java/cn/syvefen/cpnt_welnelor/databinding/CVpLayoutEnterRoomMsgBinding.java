/*
 * Binds an enter-room message layout: a ConstraintLayout root, three ImageViews, the tvEnterRoom
 * and tvGiftCount TextViews, a RingAvatarView and a name TextView. inflate builds the tree and
 * passes it to bind. bind looks up seven required ids, takes container straight from the root
 * partway through, and throws naming the first id it cannot find.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutEnterRoomMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivRoomMount;

  /**
   * Same object as rootView, filled by a cast rather than a lookup, so it has no missing-id case.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvEnterRoom;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final RingAvatarView userHead;

  @NonNull
  public final TextView userName;

  private CVpLayoutEnterRoomMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivLevel, @NonNull ImageView ivRoomMount,
      @NonNull ConstraintLayout container, @NonNull TextView tvEnterRoom,
      @NonNull TextView tvGiftCount, @NonNull RingAvatarView userHead, @NonNull TextView userName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLevel = ivLevel;
    this.ivRoomMount = ivRoomMount;
    this.container = container;
    this.tvEnterRoom = tvEnterRoom;
    this.tvGiftCount = tvGiftCount;
    this.userHead = userHead;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutEnterRoomMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutEnterRoomMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; when attachToParent is true the root is added by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_layout_enter_room_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed bind leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static CVpLayoutEnterRoomMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivRoomMount;
      ImageView ivRoomMount = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomMount == null) {
        break missingId;
      }

      // This cast comes after three lookups: a non-ConstraintLayout root whose ivBg, ivLevel and
      // ivRoomMount exist fails with ClassCastException here, while a missing ivBg fails with the
      // missing-view error first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvEnterRoom;
      TextView tvEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterRoom == null) {
        break missingId;
      }

      id = R.id.tvGiftCount;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.userHead;
      RingAvatarView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new CVpLayoutEnterRoomMsgBinding((ConstraintLayout) rootView, ivBg, ivLevel,
          ivRoomMount, container, tvEnterRoom, tvGiftCount, userHead, userName);
    }
    // id keeps the value from the failing step; with userHead missing, the checks stop there and
    // the message names userHead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

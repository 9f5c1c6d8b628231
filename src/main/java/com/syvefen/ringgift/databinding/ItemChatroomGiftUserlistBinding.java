/*
 * Binds the item_chatroom_gift_userlist layout to typed fields: a RelativeLayout root, an avatar
 * view and three TextViews. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves every child by id before it calls the private constructor, so a binding it returns has
 * no null field. If a child is absent, bind throws NullPointerException naming that id instead of
 * returning.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import com.syvefen.ringgift.R;

public final class ItemChatroomGiftUserlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final TextView btnOwner;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final RelativeLayout rlWantMic;

  @NonNull
  public final TextView tcMicNum;

  private ItemChatroomGiftUserlistBinding(@NonNull RelativeLayout rootView,
      @NonNull RingAvatarView avatar, @NonNull TextView btnOwner, @NonNull TextView friendName,
      @NonNull RelativeLayout rlWantMic, @NonNull TextView tcMicNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnOwner = btnOwner;
    this.friendName = friendName;
    this.rlWantMic = rlWantMic;
    this.tcMicNum = tcMicNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatroomGiftUserlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatroomGiftUserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false keeps the view
    // detached until the addView below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chatroom_gift_userlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatroomGiftUserlistBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatar;
      RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_owner;
      TextView btnOwner = ViewBindings.findChildViewById(rootView, id);
      if (btnOwner == null) {
        break missingId;
      }

      id = R.id.friend_name;
      TextView friendName = ViewBindings.findChildViewById(rootView, id);
      if (friendName == null) {
        break missingId;
      }

      // Taken from the root itself, not looked up, so it can never be the missing view; a root of
      // another type throws ClassCastException here.
      RelativeLayout rlWantMic = (RelativeLayout) rootView;

      id = R.id.tc_mic_num;
      TextView tcMicNum = ViewBindings.findChildViewById(rootView, id);
      if (tcMicNum == null) {
        break missingId;
      }

      return new ItemChatroomGiftUserlistBinding((RelativeLayout) rootView, avatar, btnOwner,
          friendName, rlWantMic, tcMicNum);
    }
    // id keeps the last id tried: if avatar is found but btn_owner is absent, the message ends
    // with that view's full resource name, such as <package>:id/btn_owner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

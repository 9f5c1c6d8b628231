/*
 * Binds the item_chatroom_gift_send_head layout: a RelativeLayout root holding a RingAvatarView.
 * inflate builds the tree, attaches it by hand only when asked, and hands the root to bind. bind
 * searches for the avatar id alone; the contentLayout field is the root itself, not a separate
 * child.
 */
package com.syvefen.ringgift.databinding;

import com.syvefen.ringgift.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;


public final class ItemChatroomGiftSendHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RingAvatarView avatarView;

  /**
   * Same object as rootView; no lookup or id check guards it.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  private ItemChatroomGiftSendHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull RingAvatarView avatarView, @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatroomGiftSendHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatroomGiftSendHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always receives the layout's own RelativeLayout; attaching happens
    // below.
    View root = inflater.inflate(R.layout.item_chatroom_gift_send_head, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatroomGiftSendHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The only id check; if the avatar is absent, id still holds R.id.avatar when the exception
      // message is built.
      id = R.id.avatar;
      RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, a failure outside the
      // missing-id path.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // The root is passed twice, so getRoot() and contentLayout return the same view.
      return new ItemChatroomGiftSendHeadBinding((RelativeLayout) rootView, avatarView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

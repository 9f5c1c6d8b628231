/*
 * Wraps a layout whose root is a FollowChatRoomView, with no inner views bound. The inflate
 * overloads build that view, optionally add it to a parent, and hand it to bind, which checks it
 * for null and casts it.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.FollowChatRoomView;

public final class CVpItemFollowChatRoomBinding implements ViewBinding {
  @NonNull
  private final FollowChatRoomView rootView;

  private CVpItemFollowChatRoomBinding(@NonNull FollowChatRoomView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FollowChatRoomView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemFollowChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemFollowChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_follow_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemFollowChatRoomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FollowChatRoomView throws ClassCastException here.
    return new CVpItemFollowChatRoomBinding((FollowChatRoomView) rootView);
  }
}

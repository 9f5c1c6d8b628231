/*
 * Binds a layout whose root view is a ChatRoomAvatarFlipLayout and exposes it through both getRoot
 * and the public flipLayout field. inflate creates the view and routes it through bind, which
 * rejects a null root and casts it without searching for children.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.ChatRoomAvatarFlipLayout;

public final class CVpItemChatroomFlipBinding implements ViewBinding {
  @NonNull
  private final ChatRoomAvatarFlipLayout rootView;

  @NonNull
  public final ChatRoomAvatarFlipLayout flipLayout;

  private CVpItemChatroomFlipBinding(@NonNull ChatRoomAvatarFlipLayout rootView,
      @NonNull ChatRoomAvatarFlipLayout flipLayout) {
    this.rootView = rootView;
    this.flipLayout = flipLayout;
  }

  @Override
  @NonNull
  public ChatRoomAvatarFlipLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemChatroomFlipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemChatroomFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_chatroom_flip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemChatroomFlipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused rather than looked up, so flipLayout == getRoot() always holds. A root of
    // another type fails this cast with ClassCastException.
    ChatRoomAvatarFlipLayout flipLayout = (ChatRoomAvatarFlipLayout) rootView;

    return new CVpItemChatroomFlipBinding((ChatRoomAvatarFlipLayout) rootView, flipLayout);
  }
}

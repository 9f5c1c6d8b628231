/*
 * Holds a typed reference to a layout whose root is a CommonChatRoomView and which has no bound
 * children. Either inflate overload builds the view and funnels it through bind, which rejects
 * null and casts the root.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.CommonChatRoomView;

public final class CVpItemChatRoomNewBinding implements ViewBinding {
  @NonNull
  private final CommonChatRoomView rootView;

  private CVpItemChatRoomNewBinding(@NonNull CommonChatRoomView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CommonChatRoomView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemChatRoomNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemChatRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false keeps the inflater from adding the view, so attachToParent alone
    // decides whether parent.addView runs.
    View root = inflater.inflate(R.layout.c_vp_item_chat_room_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemChatRoomNewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // getRoot returns this cast view, and the binding stores nothing else.
    return new CVpItemChatRoomNewBinding((CommonChatRoomView) rootView);
  }
}

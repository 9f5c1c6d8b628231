/*
 * Wraps a layout whose root view is itself a CommonChatMusicRoomView, with no child views to look
 * up. inflate creates the view and passes it to bind, which checks for null and casts it, so the
 * binding carries only that typed root.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.CommonChatMusicRoomView;

public final class CVpItemChatMusicRoomBinding implements ViewBinding {
  @NonNull
  private final CommonChatMusicRoomView rootView;

  private CVpItemChatMusicRoomBinding(@NonNull CommonChatMusicRoomView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CommonChatMusicRoomView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemChatMusicRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemChatMusicRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_chat_music_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemChatMusicRoomBinding bind(@NonNull View rootView) {
    // The check is explicit because there are no child lookups that would otherwise fail on a null
    // root. A root of another type throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CVpItemChatMusicRoomBinding((CommonChatMusicRoomView) rootView);
  }
}

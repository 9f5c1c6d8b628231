/*
 * Binds the received room-notify chat row, which holds only the bubble, the avatar, the avatar
 * background, the root container and the emoji content text. Instances come only from bind, which
 * inflate calls after creating the root. Every field is final, so a binding always refers to the
 * views that were present when it was built.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpEaseRowReceivedRoomNotifyMessageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final FrameLayout userHeadBg;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EmojiTextView chatContent;

  private CVpEaseRowReceivedRoomNotifyMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubble, @NonNull ImageView userHead,
      @NonNull FrameLayout userHeadBg, @NonNull RelativeLayout container,
      @NonNull EmojiTextView chatContent) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.userHead = userHead;
    this.userHeadBg = userHeadBg;
    this.container = container;
    this.chatContent = chatContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpEaseRowReceivedRoomNotifyMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpEaseRowReceivedRoomNotifyMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params. Attaching is left to the addView
    // call, so the view is never added twice.
    View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_notify_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpEaseRowReceivedRoomNotifyMessageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.bubble;
      // findChildViewById searches the root's children and not the root itself, so the root's own
      // id would not match here. The root is taken directly further down instead.
      RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.iv_userhead_bg;
      FrameLayout userHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (userHeadBg == null) {
        break missingId;
      }

      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_chatcontent;
      // A failure here means bubble and both avatar views were already found, so the message names
      // tv_chatcontent.
      EmojiTextView chatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }

      return new CVpEaseRowReceivedRoomNotifyMessageBinding((RelativeLayout) rootView, bubble,
          userHead, userHeadBg, container, chatContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

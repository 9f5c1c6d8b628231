/*
 * Binds the received room-tip chat row. Its layout carries the same bubble, avatar and content
 * views as the open-mic invite row, plus a create-room tip text. Callers either inflate through
 * inflate, which defers to bind, or call bind on an existing root. bind returns one instance whose
 * public fields stay fixed for its whole life.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.syvefen.cpnt_welnelor.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpEaseRowReceivedRoomInviteOpenRoomTipBinding implements ViewBinding {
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

  @NonNull
  public final TextView createRoomTip;

  private CVpEaseRowReceivedRoomInviteOpenRoomTipBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubble, @NonNull ImageView userHead,
      @NonNull FrameLayout userHeadBg, @NonNull RelativeLayout container,
      @NonNull EmojiTextView chatContent, @NonNull TextView createRoomTip) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.userHead = userHead;
    this.userHeadBg = userHeadBg;
    this.container = container;
    this.chatContent = chatContent;
    this.createRoomTip = createRoomTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpEaseRowReceivedRoomInviteOpenRoomTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller is free to add the
    // returned root to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpEaseRowReceivedRoomInviteOpenRoomTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_invite_open_room_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpEaseRowReceivedRoomInviteOpenRoomTipBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first is reported,
      // with bubble checked before iv_userhead and so on.
      id = R.id.bubble;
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

      // No lookup here because the root is the container. A root of another class fails this cast
      // with ClassCastException before tv_chatcontent is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_chatcontent;
      EmojiTextView chatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.tv_invite_open_create_room_tip;
      // The field createRoomTip is filled from id tv_invite_open_create_room_tip, so searching the
      // layout for the field name finds nothing.
      TextView createRoomTip = ViewBindings.findChildViewById(rootView, id);
      if (createRoomTip == null) {
        break missingId;
      }

      return new CVpEaseRowReceivedRoomInviteOpenRoomTipBinding((RelativeLayout) rootView, bubble,
          userHead, userHeadBg, container, chatContent, createRoomTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException with this message instead of returning null, so
    // callers get either a fully bound instance or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

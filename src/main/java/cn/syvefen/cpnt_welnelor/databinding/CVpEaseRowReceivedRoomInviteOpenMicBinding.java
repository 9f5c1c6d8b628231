/*
 * Binds the received open-mic invite chat row to typed fields, so callers reach its views without
 * repeated lookups. Both inflate methods end in bind, and bind can also take a root that was
 * inflated elsewhere. bind finds each required child in a fixed order and builds one immutable
 * instance, or aborts at the first id it cannot find.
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

public final class CVpEaseRowReceivedRoomInviteOpenMicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final FrameLayout userHeadBg;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EmojiTextView chatContent;

  @NonNull
  public final TextView inviteOpenMic;

  private CVpEaseRowReceivedRoomInviteOpenMicBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubble, @NonNull ImageView userHead,
      @NonNull FrameLayout userHeadBg, @NonNull RelativeLayout container,
      @NonNull EmojiTextView chatContent, @NonNull TextView inviteOpenMic) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.userHead = userHead;
    this.userHeadBg = userHeadBg;
    this.container = container;
    this.chatContent = chatContent;
    this.inviteOpenMic = inviteOpenMic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpEaseRowReceivedRoomInviteOpenMicBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root's own layout_ attributes unapplied, so whoever adds the view
    // later must give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpEaseRowReceivedRoomInviteOpenMicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the layout params match the parent's type,
    // while attaching happens once, below. When attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_invite_open_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpEaseRowReceivedRoomInviteOpenMicBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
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

      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_chatcontent;
      EmojiTextView chatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.tv_invite_open_mic;
      TextView inviteOpenMic = ViewBindings.findChildViewById(rootView, id);
      if (inviteOpenMic == null) {
        break missingId;
      }

      return new CVpEaseRowReceivedRoomInviteOpenMicBinding((RelativeLayout) rootView, bubble,
          userHead, userHeadBg, container, chatContent, inviteOpenMic);
    }
    // getResourceName returns the package:type/entry form, so a layout lacking tv_invite_open_mic
    // yields a message ending in id/tv_invite_open_mic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

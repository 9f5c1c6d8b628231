/*
 * Binds the room gift version tip chat row. It has the usual bubble, avatar background, container
 * and emoji content text, an avatar drawn by RingAvatarView, and an update tip text. Both inflate
 * methods create the root and hand it to bind. bind resolves the children in a fixed order and
 * either returns a complete binding or throws, naming the first absent id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpEaseRowRoomGiftVersionTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  /**
   * Typed as RingAvatarView here, although the same iv_userhead id is an ImageView in the
   * received-row bindings, so code that handles several of these rows cannot assume one type.
   */
  @NonNull
  public final RingAvatarView userHead;

  @NonNull
  public final FrameLayout userHeadBg;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EmojiTextView chatContent;

  @NonNull
  public final TextView updateTip;

  private CVpEaseRowRoomGiftVersionTipBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubble, @NonNull RingAvatarView userHead,
      @NonNull FrameLayout userHeadBg, @NonNull RelativeLayout container,
      @NonNull EmojiTextView chatContent, @NonNull TextView updateTip) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.userHead = userHead;
    this.userHeadBg = userHeadBg;
    this.container = container;
    this.chatContent = chatContent;
    this.updateTip = updateTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpEaseRowRoomGiftVersionTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false reuses the three-argument path, so both paths bind
    // identically.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpEaseRowRoomGiftVersionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_ease_row_room_gift_version_tip, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater, so a true flag with a null parent
      // throws from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpEaseRowRoomGiftVersionTipBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.bubble;
      RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      // The lookup is generic, so this assignment casts. An iv_userhead of another class in this
      // layout fails here with ClassCastException.
      RingAvatarView userHead = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_update;
      // Field updateTip is filled from id tv_update, so the exception would name tv_update, not
      // the field.
      TextView updateTip = ViewBindings.findChildViewById(rootView, id);
      if (updateTip == null) {
        break missingId;
      }

      return new CVpEaseRowRoomGiftVersionTipBinding((RelativeLayout) rootView, bubble, userHead,
          userHeadBg, container, chatContent, updateTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

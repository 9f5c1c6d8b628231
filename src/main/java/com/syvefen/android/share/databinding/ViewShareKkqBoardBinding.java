/*
 * Binds the view_share_kkq_board layout, whose root is a FrameLayout, to typed fields. Both
 * inflate overloads end in bind, and bind may also be called on a tree inflated elsewhere. bind
 * looks up ten child views by id in field declaration order and stops at the first absent one with
 * a NullPointerException naming it. rootFrameCopy is filled from the root itself, so it and
 * getRoot return the same object.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.android.share.R;

public final class ViewShareKkqBoardBinding implements ViewBinding {
  /**
   * Private root for getRoot(); the same instance is public as rootFrameCopy.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout here, while ViewShareBinding's container is a RelativeLayout, so code handling
   * both bindings cannot share this field's type.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivUserCard;

  @NonNull
  public final TextView shareBoardChat;

  @NonNull
  public final TextView shareBoardClose;

  @NonNull
  public final TextView shareBoardContact;

  /**
   * Not looked up by id: bind casts the root into it, so it is the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout rootFrameCopy;

  @NonNull
  public final TextView shareBoardKongjian;

  @NonNull
  public final TextView shareBoardPengyouquan;

  @NonNull
  public final TextView shareBoardQq;

  @NonNull
  public final TextView shareBoardWeibo;

  @NonNull
  public final TextView shareBoardWeixin;

  /**
   * Private; bind is the only caller and has already rejected any null child before calling it.
   */
  private ViewShareKkqBoardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView ivUserCard, @NonNull TextView shareBoardChat,
      @NonNull TextView shareBoardClose, @NonNull TextView shareBoardContact,
      @NonNull FrameLayout rootFrameCopy, @NonNull TextView shareBoardKongjian,
      @NonNull TextView shareBoardPengyouquan, @NonNull TextView shareBoardQq,
      @NonNull TextView shareBoardWeibo, @NonNull TextView shareBoardWeixin) {
    this.rootView = rootView;
    this.container = container;
    this.ivUserCard = ivUserCard;
    this.shareBoardChat = shareBoardChat;
    this.shareBoardClose = shareBoardClose;
    this.shareBoardContact = shareBoardContact;
    this.rootFrameCopy = rootFrameCopy;
    this.shareBoardKongjian = shareBoardKongjian;
    this.shareBoardPengyouquan = shareBoardPengyouquan;
    this.shareBoardQq = shareBoardQq;
    this.shareBoardWeibo = shareBoardWeibo;
    this.shareBoardWeixin = shareBoardWeixin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareKkqBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareKkqBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; parent, if given, only supplies layout params, and the optional
    // attach follows.
    View root = inflater.inflate(R.layout.view_share_kkq_board, parent, false);
    // A true flag with a null parent fails at addView, since parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a failure here leaves the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewShareKkqBoardBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps to the throw below; the only normal exit is the return at the block's end.
    missingId: {
      // id is written before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_userCard;
      ImageView ivUserCard = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCard == null) {
        break missingId;
      }

      id = R.id.share_board_chat;
      TextView shareBoardChat = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardChat == null) {
        break missingId;
      }

      id = R.id.share_board_close;
      TextView shareBoardClose = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardClose == null) {
        break missingId;
      }

      id = R.id.share_board_contact;
      TextView shareBoardContact = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardContact == null) {
        break missingId;
      }

      // A cast instead of a lookup, because findChildViewById looks only among rootView's
      // descendants; no id is set here, so a non-FrameLayout root gives ClassCastException, not
      // the missing-view message.
      FrameLayout rootFrameCopy = (FrameLayout) rootView;

      id = R.id.share_board_kongjian;
      TextView shareBoardKongjian = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardKongjian == null) {
        break missingId;
      }

      id = R.id.share_board_pengyouquan;
      TextView shareBoardPengyouquan = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardPengyouquan == null) {
        break missingId;
      }

      id = R.id.share_board_qq;
      TextView shareBoardQq = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardQq == null) {
        break missingId;
      }

      id = R.id.share_board_weibo;
      TextView shareBoardWeibo = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardWeibo == null) {
        break missingId;
      }

      id = R.id.share_board_weixin;
      TextView shareBoardWeixin = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardWeixin == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving the same instance as rootFrameCopy.
      return new ViewShareKkqBoardBinding((FrameLayout) rootView, container, ivUserCard,
          shareBoardChat, shareBoardClose, shareBoardContact, rootFrameCopy, shareBoardKongjian,
          shareBoardPengyouquan, shareBoardQq, shareBoardWeibo, shareBoardWeixin);
    }
    // If iv_userCard is missing, the message names iv_userCard even when later ids such as
    // share_board_weibo are missing too, since checking stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

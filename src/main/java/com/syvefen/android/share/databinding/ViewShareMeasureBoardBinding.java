/*
 * Binds the view_share_measure_board layout, whose root is a FrameLayout, to typed fields. It
 * makes the same lookups as ViewShareKkqBoardBinding without iv_userCard. The inflate methods
 * build the tree and pass its root to bind, which can also be called directly. bind checks nine
 * child ids in order, throws a NullPointerException naming the first one missing, and stores the
 * root both privately and as rootFrameCopy.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.android.share.R;

public final class ViewShareMeasureBoardBinding implements ViewBinding {
  /**
   * Private root returned by getRoot(); rootFrameCopy points to the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView shareBoardChat;

  @NonNull
  public final TextView shareBoardClose;

  @NonNull
  public final TextView shareBoardContact;

  /**
   * Filled by casting the root in bind, not by an id lookup, so it is never a different view from
   * rootView.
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
   * Private; reached only from bind after all nine lookups have returned non-null views.
   */
  private ViewShareMeasureBoardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView shareBoardChat,
      @NonNull TextView shareBoardClose, @NonNull TextView shareBoardContact,
      @NonNull FrameLayout rootFrameCopy, @NonNull TextView shareBoardKongjian,
      @NonNull TextView shareBoardPengyouquan, @NonNull TextView shareBoardQq,
      @NonNull TextView shareBoardWeibo, @NonNull TextView shareBoardWeixin) {
    this.rootView = rootView;
    this.container = container;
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
  public static ViewShareMeasureBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareMeasureBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent; parent serves only for layout params, and
    // attaching is left to addView.
    View root = inflater.inflate(R.layout.view_share_measure_board, parent, false);
    // Needs a non-null parent when true, because parent.addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child throws after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewShareMeasureBoardBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups break out to the throw below; the block is otherwise left only by its return.
    missingId: {
      // Each lookup first records its id, so after a break id identifies the failed view.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      // A cast rather than a lookup, because findChildViewById does not return rootView itself; no
      // id is recorded, so a wrong root type throws ClassCastException instead.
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

      // The root is cast once more for rootView, so rootView and rootFrameCopy are the same
      // FrameLayout.
      return new ViewShareMeasureBoardBinding((FrameLayout) rootView, container, shareBoardChat,
          shareBoardClose, shareBoardContact, rootFrameCopy, shareBoardKongjian,
          shareBoardPengyouquan, shareBoardQq, shareBoardWeibo, shareBoardWeixin);
    }
    // Reached only through a break; with share_board_close and share_board_qq both missing, the
    // message names share_board_close, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

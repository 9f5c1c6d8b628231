/*
 * Binds the views of the view_share layout, whose root is a FrameLayout, to typed fields. The
 * inflate methods create the tree and then call bind, and bind can also be given a root inflated
 * elsewhere. bind looks up eleven child views by id in a fixed order and aborts with a
 * NullPointerException naming the first id it cannot find. The rootFrameCopy field is filled with
 * the root itself, so it and getRoot return the same FrameLayout object.
 */
package com.syvefen.android.share.databinding;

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

import com.syvefen.android.share.R;

public final class ViewShareBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot(); the same object is also public as rootFrameCopy.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivShareHot;

  @NonNull
  public final TextView shareBoardChat;

  @NonNull
  public final TextView shareBoardContact;

  /**
   * Not a separate child: bind fills it by casting the root rather than by an id lookup, so it is
   * identical to rootView.
   */
  @NonNull
  public final FrameLayout rootFrameCopy;

  @NonNull
  public final TextView shareBoardKongjian;

  @NonNull
  public final TextView shareBoardPengyouquan;

  @NonNull
  public final TextView shareBoardQcode;

  @NonNull
  public final TextView shareBoardQq;

  @NonNull
  public final TextView shareBoardWeibo;

  @NonNull
  public final TextView shareBoardWeixin;

  @NonNull
  public final TextView tvDownload;

  /**
   * Private; the only caller is bind, which passes the root twice, once as rootView and once as
   * rootFrameCopy.
   */
  private ViewShareBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView ivShareHot, @NonNull TextView shareBoardChat,
      @NonNull TextView shareBoardContact, @NonNull FrameLayout rootFrameCopy,
      @NonNull TextView shareBoardKongjian, @NonNull TextView shareBoardPengyouquan,
      @NonNull TextView shareBoardQcode, @NonNull TextView shareBoardQq,
      @NonNull TextView shareBoardWeibo, @NonNull TextView shareBoardWeixin,
      @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.container = container;
    this.ivShareHot = ivShareHot;
    this.shareBoardChat = shareBoardChat;
    this.shareBoardContact = shareBoardContact;
    this.rootFrameCopy = rootFrameCopy;
    this.shareBoardKongjian = shareBoardKongjian;
    this.shareBoardPengyouquan = shareBoardPengyouquan;
    this.shareBoardQcode = shareBoardQcode;
    this.shareBoardQq = shareBoardQq;
    this.shareBoardWeibo = shareBoardWeibo;
    this.shareBoardWeixin = shareBoardWeixin;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; parent only supplies layout params here, and attaching
    // happens in the addView call below.
    View root = inflater.inflate(R.layout.view_share, parent, false);
    // Requires a non-null parent when true, since addView is called on parent without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the throw after this block; success leaves only through the
    // return at its end.
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding the id that failed.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_share_hot;
      ImageView ivShareHot = ViewBindings.findChildViewById(rootView, id);
      if (ivShareHot == null) {
        break missingId;
      }

      id = R.id.share_board_chat;
      TextView shareBoardChat = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardChat == null) {
        break missingId;
      }

      id = R.id.share_board_contact;
      TextView shareBoardContact = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardContact == null) {
        break missingId;
      }

      // Taken by a cast because findChildViewById searches only below rootView and would not
      // return the root itself; no id is set for this step, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view error.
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

      id = R.id.share_board_qcode;
      TextView shareBoardQcode = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardQcode == null) {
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

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // Casts the same root again, so rootView and rootFrameCopy end up referring to one
      // FrameLayout.
      return new ViewShareBinding((FrameLayout) rootView, container, ivShareHot, shareBoardChat,
          shareBoardContact, rootFrameCopy, shareBoardKongjian, shareBoardPengyouquan,
          shareBoardQcode, shareBoardQq, shareBoardWeibo, shareBoardWeixin, tvDownload);
    }
    // Reached only by a break; if share_board_qq and tv_download are both absent, the message
    // names share_board_qq, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

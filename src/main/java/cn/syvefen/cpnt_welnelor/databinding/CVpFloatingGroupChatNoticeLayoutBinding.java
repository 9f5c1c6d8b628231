/*
 * Binds a floating group chat notice card laid out in a ConstraintLayout, with an avatar, a corner
 * background view, a close view, a confirm text and a content text. Unlike the chat row bindings,
 * it has no container field and no bubble. bind finds five children in order and builds one
 * instance, or throws naming the first missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpFloatingGroupChatNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView avatar;

  /**
   * Typed as plain View, so any widget class under bg_corner binds without a cast failure.
   */
  @NonNull
  public final View bgCorner;

  @NonNull
  public final View closeView;

  /**
   * Bound from id confirmBtn, while content below is bound from contentTv.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView content;

  private CVpFloatingGroupChatNoticeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView avatar, @NonNull View bgCorner, @NonNull View closeView,
      @NonNull TextView confirmButton, @NonNull TextView content) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgCorner = bgCorner;
    this.closeView = closeView;
    this.confirmButton = confirmButton;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's own layout_ attributes are ignored until the caller adds it with
   * its own params.
   */
  @NonNull
  public static CVpFloatingGroupChatNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFloatingGroupChatNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_floating_group_chat_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFloatingGroupChatNoticeLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.avatar;
      RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg_corner;
      View bgCorner = ViewBindings.findChildViewById(rootView, id);
      if (bgCorner == null) {
        break missingId;
      }

      id = R.id.closeView;
      // Like bg_corner, closeView is taken as a plain View, so its class in the layout is not
      // checked.
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root class fails here
      // with ClassCastException, after all five children were found.
      return new CVpFloatingGroupChatNoticeLayoutBinding((ConstraintLayout) rootView, avatar,
          bgCorner, closeView, confirmButton, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

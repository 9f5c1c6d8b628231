/*
 * Binds the c_vp_item_gift_avatar_notice_view layout, exposing its RingAvatarView and content
 * TextView beside the ConstraintLayout root. Callers either use one of the inflate overloads or
 * pass an existing view to bind. Both routes end in bind's id checks, which yield an instance
 * whose three references are all non-null.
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

public final class CVpItemGiftAvatarNoticeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView imgAvatar;

  @NonNull
  public final TextView tvContent;

  /**
   * Private so that instances come only from bind, which makes sure every argument was found
   * before construction.
   */
  private CVpItemGiftAvatarNoticeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView imgAvatar, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemGiftAvatarNoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemGiftAvatarNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_gift_avatar_notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemGiftAvatarNoticeViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgAvatar;
      // The generic result of findChildViewById is cast to RingAvatarView at this assignment, so a
      // view under imgAvatar of an unrelated class throws ClassCastException instead of reaching
      // the missing-view message.
      RingAvatarView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new CVpItemGiftAvatarNoticeViewBinding((ConstraintLayout) rootView, imgAvatar,
          tvContent);
    }
    // getResourceName turns the failing id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for the purchase dialog layout: a RelativeLayout root with four TextViews for the
 * buy, cancel, title and welcome text. inflate builds the layout detached, adds it to parent only
 * on request, and delegates to bind, which fetches the four views by ID in order and throws if any
 * is absent.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.R;

/**
 * 购买数字人聊天
 */
public final class DialogBuyAvatarVideoChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buyNowText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView welText;

  private DialogBuyAvatarVideoChatBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buyNowText, @NonNull TextView cancelText, @NonNull TextView titleText,
      @NonNull TextView welText) {
    this.rootView = rootView;
    this.buyNowText = buyNowText;
    this.cancelText = cancelText;
    this.titleText = titleText;
    this.welText = welText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyAvatarVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyAvatarVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_buy_avatar_video_chat, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires parent to be non-null for this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyAvatarVideoChatBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor with id still holding that
    // lookup's ID, so one shared throw path reports which view is missing.
    missingId: {
      id = R.id.tv_buy_now;
      TextView buyNowText = ViewBindings.findChildViewById(rootView, id);
      if (buyNowText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_wel;
      TextView welText = ViewBindings.findChildViewById(rootView, id);
      if (welText == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout root is of
      // another type.
      return new DialogBuyAvatarVideoChatBinding((RelativeLayout) rootView, buyNowText, cancelText,
          titleText, welText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

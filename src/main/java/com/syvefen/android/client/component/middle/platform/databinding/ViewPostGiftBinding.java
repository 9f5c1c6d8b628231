/*
 * Binds the view_post_gift layout to references for three RingAvatarView avatars and four
 * TextViews. inflate builds the tree and hands the root to bind. bind resolves the seven children
 * in a fixed order: the three avatars, then power, power count, send and send count. It throws at
 * the first id it cannot find, and constructs the binding only when all seven resolve. The fields
 * are public and final, so callers read them directly but cannot replace them.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import com.syvefen.android.client.component.middle.platform.R;

public final class ViewPostGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three avatar fields hold the views under ivGiftUser1, ivGiftUser2 and ivGiftUser3, in that
   * order.
   */
  @NonNull
  public final RingAvatarView user1Avatar;

  @NonNull
  public final RingAvatarView user2Avatar;

  @NonNull
  public final RingAvatarView user3Avatar;

  @NonNull
  public final TextView powerText;

  @NonNull
  public final TextView powerCountText;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView sendCountText;

  private ViewPostGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull RingAvatarView user1Avatar, @NonNull RingAvatarView user2Avatar,
      @NonNull RingAvatarView user3Avatar, @NonNull TextView powerText,
      @NonNull TextView powerCountText, @NonNull TextView sendText,
      @NonNull TextView sendCountText) {
    this.rootView = rootView;
    this.user1Avatar = user1Avatar;
    this.user2Avatar = user2Avatar;
    this.user3Avatar = user3Avatar;
    this.powerText = powerText;
    this.powerCountText = powerCountText;
    this.sendText = sendText;
    this.sendCountText = sendCountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the RelativeLayout root that bind casts; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_post_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostGiftBinding bind(@NonNull View rootView) {
    // On the first missing view, falls through to the error below with that view's id.
    int id;
    // Control leaves this block only by return or by a break; after a break, id holds the last id
    // that was tried.
    missingId: {
      // Checks stop at the first failure; for example, a missing ivGiftUser2 is reported even when
      // tvSend is missing too.
      id = R.id.ivGiftUser1;
      RingAvatarView user1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (user1Avatar == null) {
        break missingId;
      }

      id = R.id.ivGiftUser2;
      RingAvatarView user2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (user2Avatar == null) {
        break missingId;
      }

      id = R.id.ivGiftUser3;
      RingAvatarView user3Avatar = ViewBindings.findChildViewById(rootView, id);
      if (user3Avatar == null) {
        break missingId;
      }

      // The text views are checked only after all three avatars have resolved.
      id = R.id.tvPower;
      TextView powerText = ViewBindings.findChildViewById(rootView, id);
      if (powerText == null) {
        break missingId;
      }

      id = R.id.tvPowerCount;
      TextView powerCountText = ViewBindings.findChildViewById(rootView, id);
      if (powerCountText == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.tvSendCount;
      TextView sendCountText = ViewBindings.findChildViewById(rootView, id);
      if (sendCountText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ViewPostGiftBinding((RelativeLayout) rootView, user1Avatar, user2Avatar,
          user3Avatar, powerText, powerCountText, sendText, sendCountText);
    }
    // Builds the error message from the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_new_gift_backpack_new layout to typed fields: a FrameLayout root holding a nested
 * FrameLayout, two ImageViews, a LinearLayout and five TextViews, one of them named checkBox.
 * inflate builds the tree and delegates to bind, which looks up those nine children by id, reuses
 * the root for flRoot, and only then calls the private constructor. A missing child makes bind
 * throw NullPointerException naming it, so no half-filled binding is returned.
 */
package com.syvefen.ringgift.databinding;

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

import com.syvefen.ringgift.R;

public final class ItemNewGiftBackpackNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed TextView, so the view with id checkBox must be a TextView or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView checkBox;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final TextView giftTag;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView more;

  @NonNull
  public final FrameLayout moreContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout newGiftCard;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvDh;

  private ItemNewGiftBackpackNewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView checkBox, @NonNull FrameLayout flRoot, @NonNull TextView giftTag,
      @NonNull ImageView image, @NonNull ImageView more, @NonNull FrameLayout moreContainer,
      @NonNull TextView name, @NonNull LinearLayout newGiftCard, @NonNull TextView time,
      @NonNull TextView tvDh) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.flRoot = flRoot;
    this.giftTag = giftTag;
    this.image = image;
    this.more = more;
    this.moreContainer = moreContainer;
    this.name = name;
    this.newGiftCard = newGiftCard;
    this.time = time;
    this.tvDh = tvDh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewGiftBackpackNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent: the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewGiftBackpackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching happens through the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_gift_backpack_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewGiftBackpackNewBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.checkBox;
      TextView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root fills this field directly, so it is never looked up and cannot be reported
      // missing; a root that is not a FrameLayout fails this cast.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.gift_tag;
      TextView giftTag = ViewBindings.findChildViewById(rootView, id);
      if (giftTag == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_container;
      FrameLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_gift_card;
      LinearLayout newGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (newGiftCard == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_dh;
      TextView tvDh = ViewBindings.findChildViewById(rootView, id);
      if (tvDh == null) {
        break missingId;
      }

      return new ItemNewGiftBackpackNewBinding((FrameLayout) rootView, checkBox, flRoot, giftTag,
          image, more, moreContainer, name, newGiftCard, time, tvDh);
    }
    // For example, if checkBox through more_container resolve but name is absent, id equals
    // R.id.name and the message ends with a name like <package>:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_new_gift_heartfelt_new layout to typed fields: a ConstraintLayout root holding
 * three ImageViews, a LinearLayout and four TextViews. inflate builds the tree and passes it to
 * bind, which resolves those eight children by id, reuses the root as topTab, and only then
 * constructs the binding. The first absent child stops bind with a NullPointerException naming it.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.ringgift.R;

public final class ItemNewGiftHeartfeltNewBinding implements ViewBinding {
  /**
   * Same object as topTab; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout topTab;

  @NonNull
  public final TextView freePriceTimes;

  /**
   * An ImageView here, whereas the layout bound by ItemNewGiftBackpackNewBinding uses gift_tag for
   * a TextView; each binding only holds for its own layout.
   */
  @NonNull
  public final ImageView giftTag;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivMaskView;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout newGiftCard;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView tvDh;

  private ItemNewGiftHeartfeltNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout topTab, @NonNull TextView freePriceTimes,
      @NonNull ImageView giftTag, @NonNull ImageView image, @NonNull ImageView ivMaskView,
      @NonNull TextView name, @NonNull LinearLayout newGiftCard, @NonNull TextView price,
      @NonNull TextView tvDh) {
    this.rootView = rootView;
    this.topTab = topTab;
    this.freePriceTimes = freePriceTimes;
    this.giftTag = giftTag;
    this.image = image;
    this.ivMaskView = ivMaskView;
    this.name = name;
    this.newGiftCard = newGiftCard;
    this.price = price;
    this.tvDh = tvDh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewGiftHeartfeltNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewGiftHeartfeltNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, not by the inflater; it needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.item_new_gift_heartfelt_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewGiftHeartfeltNewBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Taken from the root by a cast before any id is set, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout topTab = (ConstraintLayout) rootView;

      id = R.id.free_price_times;
      TextView freePriceTimes = ViewBindings.findChildViewById(rootView, id);
      if (freePriceTimes == null) {
        break missingId;
      }

      id = R.id.gift_tag;
      // findChildViewById is generic, so this assignment casts the result; a view with this id
      // that is not an ImageView throws ClassCastException here, not the NullPointerException
      // below.
      ImageView giftTag = ViewBindings.findChildViewById(rootView, id);
      if (giftTag == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivMaskView;
      ImageView ivMaskView = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskView == null) {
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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_dh;
      TextView tvDh = ViewBindings.findChildViewById(rootView, id);
      if (tvDh == null) {
        break missingId;
      }

      return new ItemNewGiftHeartfeltNewBinding((ConstraintLayout) rootView, topTab,
          freePriceTimes, giftTag, image, ivMaskView, name, newGiftCard, price, tvDh);
    }
    // If freePriceTimes through name resolve but new_gift_card does not, id equals
    // R.id.new_gift_card and the message ends with a name such as <package>:id/new_gift_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_new_gift_melancholy_new layout to typed fields: a FrameLayout root holding two
 * ImageViews, a LinearLayout and four TextViews. inflate builds the tree and hands it to bind,
 * which resolves those seven children by id, reuses the root as topImg, and only then calls the
 * private constructor. A missing child makes bind throw NullPointerException naming it instead of
 * returning a partial binding.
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

public final class ItemNewGiftMelancholyNewBinding implements ViewBinding {
  /**
   * Same object as topImg; exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout topImg;

  @NonNull
  public final TextView freePriceTimes;

  @NonNull
  public final ImageView giftTag;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout newGiftCard;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView tvDh;

  /**
   * Private, so a binding is only made by bind after every lookup has passed.
   */
  private ItemNewGiftMelancholyNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout topImg, @NonNull TextView freePriceTimes, @NonNull ImageView giftTag,
      @NonNull ImageView image, @NonNull TextView name, @NonNull LinearLayout newGiftCard,
      @NonNull TextView price, @NonNull TextView tvDh) {
    this.rootView = rootView;
    this.topImg = topImg;
    this.freePriceTimes = freePriceTimes;
    this.giftTag = giftTag;
    this.image = image;
    this.name = name;
    this.newGiftCard = newGiftCard;
    this.price = price;
    this.tvDh = tvDh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewGiftMelancholyNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewGiftMelancholyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is left to the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_gift_melancholy_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewGiftMelancholyNewBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Cast from the root before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException and never reaches the missing-id message.
      FrameLayout topImg = (FrameLayout) rootView;

      id = R.id.free_price_times;
      TextView freePriceTimes = ViewBindings.findChildViewById(rootView, id);
      if (freePriceTimes == null) {
        break missingId;
      }

      id = R.id.gift_tag;
      ImageView giftTag = ViewBindings.findChildViewById(rootView, id);
      if (giftTag == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      return new ItemNewGiftMelancholyNewBinding((FrameLayout) rootView, topImg, freePriceTimes,
          giftTag, image, name, newGiftCard, price, tvDh);
    }
    // If free_price_times and gift_tag resolve but image is absent, id equals R.id.image and the
    // message ends with a name like <package>:id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the nine required child views of the item_new_gift_star_vip_new layout,
 * whose root is a ConstraintLayout. Inflation through either inflate overload ends in bind, and
 * bind also accepts a view tree inflated elsewhere. bind looks up each child by id, then passes
 * the root and all children to the private constructor. Fields are final and assigned once, so the
 * object holds no state beyond these view references.
 */
package com.syvefen.ringgift.databinding;

import com.syvefen.ringgift.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ItemNewGiftStarVipNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView freeOriginPrice;

  @NonNull
  public final TextView freePriceTimes;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView royal;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFreePrice;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemNewGiftStarVipNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull TextView discount,
      @NonNull TextView freeOriginPrice, @NonNull TextView freePriceTimes,
      @NonNull TextView originPrice, @NonNull TextView price, @NonNull ImageView royal,
      @NonNull TextView title, @NonNull TextView tvFreePrice) {
    this.rootView = rootView;
    this.background = background;
    this.discount = discount;
    this.freeOriginPrice = freeOriginPrice;
    this.freePriceTimes = freePriceTimes;
    this.originPrice = originPrice;
    this.price = price;
    this.royal = royal;
    this.title = title;
    this.tvFreePrice = tvFreePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewGiftStarVipNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewGiftStarVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used for layout params only. Adding the view to it is a separate
    // step taken when attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_gift_star_vip_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewGiftStarVipNewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out so its resource name can be reported.
    int id;
    // Lookups run in the listed order and stop at the first absent child. So if both royal and
    // title are missing, the exception names royal, since its id is set first.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.free_origin_price;
      TextView freeOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (freeOriginPrice == null) {
        break missingId;
      }

      id = R.id.free_price_times;
      TextView freePriceTimes = ViewBindings.findChildViewById(rootView, id);
      if (freePriceTimes == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.royal;
      ImageView royal = ViewBindings.findChildViewById(rootView, id);
      if (royal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_free_price;
      TextView tvFreePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFreePrice == null) {
        break missingId;
      }

      // The root cast comes after every lookup succeeds, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemNewGiftStarVipNewBinding((ConstraintLayout) rootView, background, discount,
          freeOriginPrice, freePriceTimes, originPrice, price, royal, title, tvFreePrice);
    }
    // Only a break reaches here, with id still holding the id of the absent child; its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one wish-list recommendation item: a ConstraintLayout root with one ImageView, one
 * MateImageView and six TextViews, all required. inflate creates the root from the layout and
 * passes it to bind. bind looks the eight children up in id order and hands them to the private
 * constructor, or throws a NullPointerException naming the first id not found. The holder keeps
 * direct references, so later access needs no further searching.
 */
package cn.syvefen.lib.sensetime.databinding;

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

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

public final class LCmNftWishListRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final ImageView dollarIcon;

  @NonNull
  public final MateImageView newItemImage;

  @NonNull
  public final TextView newItemCount;

  @NonNull
  public final TextView newItemDes;

  @NonNull
  public final TextView newItemTitle;

  @NonNull
  public final TextView priceText;

  /**
   * Parameter order here differs from the field order above, since dollarIcon and newItemImage
   * come first. bind passes its arguments in this order, so any new view must go into both places
   * in matching positions.
   */
  private LCmNftWishListRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dollarIcon, @NonNull MateImageView newItemImage,
      @NonNull TextView collectText, @NonNull TextView buyText, @NonNull TextView newItemCount,
      @NonNull TextView newItemDes, @NonNull TextView newItemTitle, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.collectText = collectText;
    this.buyText = buyText;
    this.dollarIcon = dollarIcon;
    this.newItemImage = newItemImage;
    this.newItemCount = newItemCount;
    this.newItemDes = newItemDes;
    this.newItemTitle = newItemTitle;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmNftWishListRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmNftWishListRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attachToParent alone decides whether the root joins parent;
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.l_cm_nft_wish_list_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmNftWishListRecommendItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported.
    int id;
    // The eight lookups run in the alphabetical order of their ids and stop at the first absent
    // one. If tvCollect and tvNftPrice are both missing, only tvCollect is reported, because the
    // break leaves the block before tvNftPrice is searched.
    missingId: {
      id = R.id.ivNftDollar;
      ImageView dollarIcon = ViewBindings.findChildViewById(rootView, id);
      if (dollarIcon == null) {
        break missingId;
      }

      id = R.id.ivNftNewItemImg;
      MateImageView newItemImage = ViewBindings.findChildViewById(rootView, id);
      if (newItemImage == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.tvNftBuy;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.tvNftNewItemCount;
      TextView newItemCount = ViewBindings.findChildViewById(rootView, id);
      if (newItemCount == null) {
        break missingId;
      }

      id = R.id.tvNftNewItemDes;
      TextView newItemDes = ViewBindings.findChildViewById(rootView, id);
      if (newItemDes == null) {
        break missingId;
      }

      id = R.id.tvNftNewItemTitle;
      TextView newItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (newItemTitle == null) {
        break missingId;
      }

      id = R.id.tvNftPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once every child was found, so a root of the
      // wrong type surfaces here as a ClassCastException rather than as the missing-id error.
      return new LCmNftWishListRecommendItemBinding((ConstraintLayout) rootView, dollarIcon,
          newItemImage, collectText, buyText, newItemCount, newItemDes, newItemTitle, priceText);
    }
    // id still holds the value set just before the failed lookup, which gives the resource name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the c_ct_item_good_gift layout, giving typed access to two ImageViews and four TextViews,
 * plus the root again as container. inflate creates the tree and calls bind, which first takes
 * container from the root by cast and then looks up the six children in order. The first id not
 * found ends in a NullPointerException naming it; otherwise the private constructor stores every
 * view. container and getRoot therefore return the same ConstraintLayout.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;

public final class CCtItemGoodGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Same object as rootView, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView imgCommodityTag;
    @NonNull
    public final ImageView ivCommodity;
    @NonNull
    public final TextView tvCommodity;
    @NonNull
    public final TextView tvCommodityOriginPrice;
    @NonNull
    public final TextView tvCommodityPrice;
    @NonNull
    public final TextView tvCommodityPriceTag;

    private CCtItemGoodGiftBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ConstraintLayout container, @NonNull ImageView imgCommodityTag,
                                   @NonNull ImageView ivCommodity, @NonNull TextView tvCommodity,
                                   @NonNull TextView tvCommodityOriginPrice, @NonNull TextView tvCommodityPrice,
                                   @NonNull TextView tvCommodityPriceTag) {
        this.rootView = rootView;
        this.container = container;
        this.imgCommodityTag = imgCommodityTag;
        this.ivCommodity = ivCommodity;
        this.tvCommodity = tvCommodity;
        this.tvCommodityOriginPrice = tvCommodityOriginPrice;
        this.tvCommodityPrice = tvCommodityPrice;
        this.tvCommodityPriceTag = tvCommodityPriceTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemGoodGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout_ attributes produce no layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemGoodGiftBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so it returns this root rather than parent. addView below
        // attaches it and requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_good_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemGoodGiftBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId:
        {
            // Taken first and before id is ever set, which compiles because no break can occur
            // until id is assigned below. A root that is not a ConstraintLayout fails here with a
            // ClassCastException before any lookup.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.img_commodity_tag;
            ImageView imgCommodityTag = ViewBindings.findChildViewById(rootView, id);
            if (imgCommodityTag == null) {
                break missingId;
            }

            id = R.id.iv_commodity;
            ImageView ivCommodity = ViewBindings.findChildViewById(rootView, id);
            if (ivCommodity == null) {
                break missingId;
            }

            id = R.id.tv_commodity;
            TextView tvCommodity = ViewBindings.findChildViewById(rootView, id);
            if (tvCommodity == null) {
                break missingId;
            }

            // Lookups run in constructor order, so if both tv_commodity_origin_price and
            // tv_commodity_price are missing, the origin-price id is the one reported.
            id = R.id.tv_commodity_origin_price;
            TextView tvCommodityOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCommodityOriginPrice == null) {
                break missingId;
            }

            id = R.id.tv_commodity_price;
            TextView tvCommodityPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCommodityPrice == null) {
                break missingId;
            }

            id = R.id.tv_commodity_price_tag;
            TextView tvCommodityPriceTag = ViewBindings.findChildViewById(rootView, id);
            if (tvCommodityPriceTag == null) {
                break missingId;
            }

            // rootView is cast again here; the result is the same object already held in
            // container.
            return new CCtItemGoodGiftBinding((ConstraintLayout) rootView, container,
                    imgCommodityTag, ivCommodity, tvCommodity, tvCommodityOriginPrice,
                    tvCommodityPrice, tvCommodityPriceTag);
        }
        // id names the failed lookup, e.g. a name of the form package:id/tv_commodity_price_tag
        // when only that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a ConstraintLayout row with two ImageViews and three TextViews, inflated from
 * R.layout.item_gift_moji. bind resolves the five children in a fixed order and constructs the
 * binding only when all of them exist. The inflate overloads create the tree and pass it to bind.
 * The layout and rootView fields both receive the root ConstraintLayout, so they refer to the same
 * object.
 */
package cn.syvefen.android.square.databinding;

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
import cn.syvefen.android.square.R;


public final class ItemRalriToBinding implements ViewBinding {

    /**
     * Holds the same ConstraintLayout as rootView, because bind passes the root for both
     * constructor arguments.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView imgCommodityTag;

    @NonNull
    public final ImageView ivCommodity;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCommodity;

    @NonNull
    public final TextView tvCommodityPrice;

    @NonNull
    public final TextView tvCommodityPriceTag;

    private ItemRalriToBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.layout = constraintLayout2;
        this.imgCommodityTag = imageView;
        this.ivCommodity = imageView2;
        this.tvCommodity = textView;
        this.tvCommodityPrice = textView2;
        this.tvCommodityPriceTag = textView3;
    }

    @NonNull
    public static ItemRalriToBinding bind(@NonNull View view) {
        // The root is cast before any child lookup. A root that is not a ConstraintLayout
        // therefore fails with ClassCastException even when every child exists.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id is overwritten before each lookup so the exception names the first missing child. For
        // example, if the tag image and iv_commodity resolve but tv_commodity does not, the
        // message names tv_commodity and the two price views are never looked up.
        int id = R.id.img_commodity_tag;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.iv_commodity;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.tv_commodity;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tv_commodity_price;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tv_commodity_price_tag;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            return new ItemRalriToBinding(constraintLayout, constraintLayout, imageView, imageView2, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemRalriToBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the row is returned detached and without parent-derived layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRalriToBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout inflated here is item_gift_moji. attachToRoot false makes inflate return that
        // layout's root for bind. viewGroup must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_gift_moji, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

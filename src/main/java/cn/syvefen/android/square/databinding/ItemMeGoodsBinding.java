/*
 * Binds item_me_goods, a CardView holding two ImageViews and three TextViews, and exposes them as
 * final fields. bind resolves the five children in a fixed order and constructs the binding only
 * when every one is present. Both inflate overloads create the tree and delegate to bind. The
 * constructor's three TextView parameters map to tvDesc, tvPrice and tvTitle in that order, which
 * is the order bind finds them.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class ItemMeGoodsBinding implements ViewBinding {

    @NonNull
    public final ImageView ivGoods;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitle;

    private ItemMeGoodsBinding(@NonNull CardView cardView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = cardView;
        this.ivGoods = imageView;
        this.ivSelect = imageView2;
        this.tvDesc = textView;
        this.tvPrice = textView2;
        this.tvTitle = textView3;
    }

    @NonNull
    public static ItemMeGoodsBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so the exception names the first missing child.
        // For example, if ivGoods, ivSelect and tvDesc resolve but tvPrice does not, tvTitle is
        // never looked up and the message names tvPrice.
        int id = R.id.ivGoods;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.ivSelect;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.tvDesc;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tvPrice;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tvTitle;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            // The root cast requires the layout to be rooted at a CardView; any
                            // other root fails with ClassCastException.
                            return new ItemMeGoodsBinding((CardView) view, imageView, imageView2, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemMeGoodsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the card is returned detached and without parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMeGoodsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches here, so the returned view is the CardView root that bind
        // expects. viewGroup must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_me_goods, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

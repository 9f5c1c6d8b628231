/*
 * Binds a shop item that shows an icon, a price image, a selection marker, and texts for buying,
 * expiry and price. inflate builds the tree and passes it to bind. bind performs six child lookups
 * in a fixed order and builds the binding only if every one succeeds. The first failure stops the
 * search and is reported by its id name.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.syvefen.cpnt_welnelor.R;

/**
 * Binding for R.layout.c_vp_item_dress_up_the_mall: a ConstraintLayout root holding two images, a
 * selection marker and three texts.
 */
public final class CVpItemDressUpTheMallBinding implements ViewBinding {
    @NonNull
    public final TextView buyText;
    @NonNull
    public final ImageView priceImage;
    @NonNull
    public final TextView overTimeText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ImageView icon;
    /**
     * Typed as plain View, so only View methods are available on it without a cast. It is found
     * under id ivSelected.
     */
    @NonNull
    public final View selectedMark;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The parameter order matches bind's lookup order, not the field order. Three parameters are
     * TextView and two are ImageView, so swapping two of the same type would still compile but
     * bind the wrong views.
     */
    private CVpItemDressUpTheMallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView priceImage, @NonNull ImageView icon, @NonNull View selectedMark, @NonNull TextView buyText, @NonNull TextView overTimeText, @NonNull TextView priceText) {
        this.rootView = rootView;
        this.buyText = buyText;
        this.priceImage = priceImage;
        this.overTimeText = overTimeText;
        this.priceText = priceText;
        this.icon = icon;
        this.selectedMark = selectedMark;
    }

    @NonNull public static CVpItemDressUpTheMallBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because attaching happens through addView
        // rather than through the inflater.
        View root = inflater.inflate(R.layout.c_vp_item_dress_up_the_mall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CVpItemDressUpTheMallBinding.bind(root);
    }

    @NonNull public static CVpItemDressUpTheMallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemDressUpTheMallBinding bind(@NonNull View view) {
        // Order is imgPrice, ivIcon, ivSelected, tvBuy, tvOverTime, tvPrice. For example, with the
        // first three present and tvBuy absent, id ends as R.id.tvBuy, and tvOverTime and tvPrice
        // are not searched.
        int id = R.id.imgPrice;
        ImageView priceImage = ViewBindings.findChildViewById(view, id);
        if (priceImage != null) {
            id = R.id.ivIcon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = R.id.ivSelected;
                View selectedMark = ViewBindings.findChildViewById(view, id);
                if (selectedMark != null) {
                    id = R.id.tvBuy;
                    TextView buyText = ViewBindings.findChildViewById(view, id);
                    if (buyText != null) {
                        id = R.id.tvOverTime;
                        TextView overTimeText = ViewBindings.findChildViewById(view, id);
                        if (overTimeText != null) {
                            id = R.id.tvPrice;
                            TextView priceText = ViewBindings.findChildViewById(view, id);
                            if (priceText != null) {
                                // The root is cast only here, after all six children are found. A
                                // root that is not a ConstraintLayout gives a ClassCastException.
                                return new CVpItemDressUpTheMallBinding((ConstraintLayout) view, priceImage, icon, selectedMark, buyText, overTimeText, priceText);
                            }
                        }
                    }
                }
            }
        }
        // Built from whichever id failed last, so the message points to the single missing view,
        // not to the whole list.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}

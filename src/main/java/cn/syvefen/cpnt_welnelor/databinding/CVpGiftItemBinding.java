/*
 * Binds the c_vp_gift_item layout to a ConstraintLayout root and three children: an image view and
 * two text views, with the ids gift_icon, gift_name and gift_price. The inflate overloads create
 * the tree from that resource and pass it to bind. bind checks the three ids in that order and
 * throws naming the first one that is absent.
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

public final class CVpGiftItemBinding implements ViewBinding {
    /**
     * The view passed to bind, returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView giftIcon;
    @NonNull
    public final TextView giftName;
    @NonNull
    public final TextView giftPrice;

    private CVpGiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView giftIcon,
            @NonNull TextView giftName, @NonNull TextView giftPrice) {
        this.rootView = rootView;
        this.giftIcon = giftIcon;
        this.giftName = giftName;
        this.giftPrice = giftPrice;
    }

    /**
     * For example, a tree with gift_icon but without gift_name stops at gift_name, so gift_price
     * is never looked up and the message names gift_name.
     */
    @NonNull
    public static CVpGiftItemBinding bind(@NonNull View view) {
        // id of the view being looked up; reported if it is missing
        int id;
        missingId:
        {
            id = R.id.gift_icon;
            ImageView giftIcon = ViewBindings.findChildViewById(view, id);
            if (giftIcon == null) {
                break missingId;
            }
            id = R.id.gift_name;
            TextView giftName = ViewBindings.findChildViewById(view, id);
            if (giftName == null) {
                break missingId;
            }
            id = R.id.gift_price;
            TextView giftPrice = ViewBindings.findChildViewById(view, id);
            if (giftPrice == null) {
                break missingId;
            }
            // The ConstraintLayout cast on the root runs only after all three lookups succeed, and
            // it throws ClassCastException if the root is of another type.
            return new CVpGiftItemBinding((ConstraintLayout) view, giftIcon, giftName, giftPrice);
        }
        // Only a break leads here, and id then holds the id that failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CVpGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing parent lets the inflater build layout params for the root. A true attachToParent
     * needs a non-null parent and adds the view before bind runs.
     */
    @NonNull
    public static CVpGiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.c_vp_gift_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

/*
 * Binds the c_ct_confirm_to_buy_vip_concern layout, a LinearLayout root with eight required
 * children: a plain View, five TextViews, an ImageView and a HuaXianPriceTextView. The two inflate
 * methods inflate the layout and pass the root to bind. bind looks up the children in the fixed
 * order of the field list and returns a fully populated binding only when every lookup succeeds.
 * The first missing child stops the search, and its resource name goes into a
 * NullPointerException.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.HuaXianPriceTextView;

public final class CCtConfirmToBuyVipConcernBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed as plain View, so any view class at care_special_bg is accepted. Callers get only View
     * methods unless they cast.
     */
    @NonNull
    public final View careSpecialBg;
    @NonNull
    public final TextView confirmToBuy;
    @NonNull
    public final TextView discountView;
    @NonNull
    public final TextView expireTipsView;
    @NonNull
    public final ImageView imgClose;
    /**
     * The view at originPriceView must be a HuaXianPriceTextView or a subclass, because the typed
     * assignment in bind fails otherwise.
     */
    @NonNull
    public final HuaXianPriceTextView originPriceView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView title;

    private CCtConfirmToBuyVipConcernBinding(@NonNull LinearLayout rootView, @NonNull View careSpecialBg,
            @NonNull TextView confirmToBuy, @NonNull TextView discountView, @NonNull TextView expireTipsView,
            @NonNull ImageView imgClose, @NonNull HuaXianPriceTextView originPriceView,
            @NonNull TextView priceView, @NonNull TextView title) {
        this.rootView = rootView;
        this.careSpecialBg = careSpecialBg;
        this.confirmToBuy = confirmToBuy;
        this.discountView = discountView;
        this.expireTipsView = expireTipsView;
        this.imgClose = imgClose;
        this.originPriceView = originPriceView;
        this.priceView = priceView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtConfirmToBuyVipConcernBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and false, the only combination where a null parent is allowed, so
        // the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtConfirmToBuyVipConcernBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the root the parent's layout params. Attachment
        // then happens only through the addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_confirm_to_buy_vip_concern, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtConfirmToBuyVipConcernBinding bind(@NonNull View rootView) {
        int id;
        // The ids mix snake_case and camelCase names and are used exactly as declared in R.id. If
        // care_special_bg and confirm_to_buy are found but discountView is not, id stays at
        // R.id.discountView after the break, and the five later lookups are skipped.
        missingId: {
            id = R.id.care_special_bg;
            View careSpecialBg = ViewBindings.findChildViewById(rootView, id);
            if (careSpecialBg == null) {
                break missingId;
            }
            id = R.id.confirm_to_buy;
            TextView confirmToBuy = ViewBindings.findChildViewById(rootView, id);
            if (confirmToBuy == null) {
                break missingId;
            }
            id = R.id.discountView;
            TextView discountView = ViewBindings.findChildViewById(rootView, id);
            if (discountView == null) {
                break missingId;
            }
            id = R.id.expireTipsView;
            TextView expireTipsView = ViewBindings.findChildViewById(rootView, id);
            if (expireTipsView == null) {
                break missingId;
            }
            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }
            id = R.id.originPriceView;
            HuaXianPriceTextView originPriceView = ViewBindings.findChildViewById(rootView, id);
            if (originPriceView == null) {
                break missingId;
            }
            id = R.id.priceView;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // rootView must be a LinearLayout, or the cast throws ClassCastException after all
            // eight lookups have passed.
            return new CCtConfirmToBuyVipConcernBinding((LinearLayout) rootView, careSpecialBg, confirmToBuy,
                    discountView, expireTipsView, imgClose, originPriceView, priceView, title);
        }
        // Reached only through a break. getResourceName gives the package:type/name form of the
        // missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the dialog_body_component_trade layout, whose
 * ConstraintLayout root holds a RecyclerView, price and pay texts, icons and two RelativeLayout
 * rows. inflate creates the tree, optionally adds it to a parent, and passes it to bind. bind
 * resolves sixteen ids one after another and either builds the binding with all of them or throws
 * a NullPointerException naming the first id it could not find. Nothing is kept beyond the final
 * view references, so binding the same root again yields an equivalent instance.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class DialogBodyComponentTradeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView changeIcon;

    @NonNull
    public final RelativeLayout changeLayout;

    @NonNull
    public final TextView changeText;

    /**
     * Found under id ivClose; lookups search only within this binding's root, so other layouts
     * using the same id name do not interfere.
     */
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RecyclerView componentList;

    @NonNull
    public final TextView ensurePayText;

    @NonNull
    public final TextView goPayText;

    /**
     * Found under id tvBuyNum.
     */
    @NonNull
    public final TextView buyNumText;

    @NonNull
    public final TextView payWayText;

    /**
     * Found under id ivPayWayClose.
     */
    @NonNull
    public final ImageView payWayCloseIcon;

    @NonNull
    public final RelativeLayout payWayLayout;

    @NonNull
    public final TextView plusText;

    @NonNull
    public final ImageView soulIcon;

    @NonNull
    public final TextView soulPriceText;

    @NonNull
    public final ImageView stoneIcon;

    @NonNull
    public final TextView stonePriceText;

    /**
     * Parameters follow the field declaration order, and bind passes its locals in this same
     * order.
     */
    private DialogBodyComponentTradeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView changeIcon, @NonNull RelativeLayout changeLayout,
            @NonNull TextView changeText, @NonNull ImageView closeIcon,
            @NonNull RecyclerView componentList, @NonNull TextView ensurePayText,
            @NonNull TextView goPayText, @NonNull TextView buyNumText,
            @NonNull TextView payWayText, @NonNull ImageView payWayCloseIcon,
            @NonNull RelativeLayout payWayLayout, @NonNull TextView plusText,
            @NonNull ImageView soulIcon, @NonNull TextView soulPriceText,
            @NonNull ImageView stoneIcon, @NonNull TextView stonePriceText) {
        this.rootView = rootView;
        this.changeIcon = changeIcon;
        this.changeLayout = changeLayout;
        this.changeText = changeText;
        this.closeIcon = closeIcon;
        this.componentList = componentList;
        this.ensurePayText = ensurePayText;
        this.goPayText = goPayText;
        this.buyNumText = buyNumText;
        this.payWayText = payWayText;
        this.payWayCloseIcon = payWayCloseIcon;
        this.payWayLayout = payWayLayout;
        this.plusText = plusText;
        this.soulIcon = soulIcon;
        this.soulPriceText = soulPriceText;
        this.stoneIcon = stoneIcon;
        this.stonePriceText = stonePriceText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBodyComponentTradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBodyComponentTradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; when attachToParent is true the root is added
        // afterwards, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_body_component_trade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBodyComponentTradeBinding bind(@NonNull View rootView) {
        // When a view is missing, id names the one that was not found.
        int id;
        missingId: {
            // Icons are checked first, then the two rows, the list and the texts; when several
            // views are missing, only the first in this order appears in the exception.
            id = R.id.ivChange;
            ImageView changeIcon = ViewBindings.findChildViewById(rootView, id);
            if (changeIcon == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.ivPayWayClose;
            ImageView payWayCloseIcon = ViewBindings.findChildViewById(rootView, id);
            if (payWayCloseIcon == null) {
                break missingId;
            }

            id = R.id.ivSoul;
            ImageView soulIcon = ViewBindings.findChildViewById(rootView, id);
            if (soulIcon == null) {
                break missingId;
            }

            id = R.id.ivStone;
            ImageView stoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (stoneIcon == null) {
                break missingId;
            }

            id = R.id.rlChange;
            RelativeLayout changeLayout = ViewBindings.findChildViewById(rootView, id);
            if (changeLayout == null) {
                break missingId;
            }

            id = R.id.rlPayWay;
            RelativeLayout payWayLayout = ViewBindings.findChildViewById(rootView, id);
            if (payWayLayout == null) {
                break missingId;
            }

            id = R.id.rvComponent;
            // The assignment only requires a RecyclerView, so any RecyclerView subclass the layout
            // uses under rvComponent is accepted.
            RecyclerView componentList = ViewBindings.findChildViewById(rootView, id);
            if (componentList == null) {
                break missingId;
            }

            id = R.id.tvBuyNum;
            TextView buyNumText = ViewBindings.findChildViewById(rootView, id);
            if (buyNumText == null) {
                break missingId;
            }

            id = R.id.tvChange;
            TextView changeText = ViewBindings.findChildViewById(rootView, id);
            if (changeText == null) {
                break missingId;
            }

            id = R.id.tvEnsurePay;
            TextView ensurePayText = ViewBindings.findChildViewById(rootView, id);
            if (ensurePayText == null) {
                break missingId;
            }

            id = R.id.tvGoPay;
            TextView goPayText = ViewBindings.findChildViewById(rootView, id);
            if (goPayText == null) {
                break missingId;
            }

            id = R.id.tvPayWay;
            TextView payWayText = ViewBindings.findChildViewById(rootView, id);
            if (payWayText == null) {
                break missingId;
            }

            id = R.id.tvPlus;
            TextView plusText = ViewBindings.findChildViewById(rootView, id);
            if (plusText == null) {
                break missingId;
            }

            id = R.id.tvSoulPrice;
            TextView soulPriceText = ViewBindings.findChildViewById(rootView, id);
            if (soulPriceText == null) {
                break missingId;
            }

            id = R.id.tvStonePrice;
            TextView stonePriceText = ViewBindings.findChildViewById(rootView, id);
            if (stonePriceText == null) {
                break missingId;
            }

            // Arguments are positional, and eight of them are TextViews and five are ImageViews,
            // so swapping two of the same type compiles silently; keep the order of the
            // constructor's parameters.
            return new DialogBodyComponentTradeBinding((ConstraintLayout) rootView, changeIcon,
                    changeLayout, changeText, closeIcon, componentList, ensurePayText, goPayText,
                    buyNumText, payWayText, payWayCloseIcon, payWayLayout, plusText, soulIcon,
                    soulPriceText, stoneIcon, stonePriceText);
        }
        // For example, with every view present except tvGoPay, the lookups from ivChange through
        // tvEnsurePay succeed, the break leaves id at R.id.tvGoPay, and the message ends with that
        // id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

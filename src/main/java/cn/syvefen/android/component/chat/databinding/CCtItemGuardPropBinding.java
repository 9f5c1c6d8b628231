/*
 * Binds the guard prop item: a LinearLayout root and eleven required child views, among them an
 * icon, texts for name, price, duration and time, a time row and an inner FrameLayout. inflate
 * produces the root detached, adds it to the parent only on request and hands it to bind. bind
 * checks the children one by one and returns a binding only when all eleven are found; otherwise
 * it throws naming the first missing ID.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.platform.view.UISquaredImageView;

public final class CCtItemGuardPropBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout flSuperDiscountTip;
    @NonNull
    public final ImageView ivDisableReason;
    @NonNull
    public final UISquaredImageView ivIcon;
    @NonNull
    public final ImageView ivInfo;
    @NonNull
    public final LinearLayout llBg;
    @NonNull
    public final LinearLayout llTime;
    /**
     * rootLay is a child FrameLayout found by ID, not the binding's root; getRoot returns the
     * outer LinearLayout held in rootLayout.
     */
    @NonNull
    public final FrameLayout rootLay;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTime;

    /**
     * Called only from bind after every lookup has succeeded, and it stores the views without
     * checking them.
     */
    private CCtItemGuardPropBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout flSuperDiscountTip, @NonNull ImageView ivDisableReason, @NonNull UISquaredImageView ivIcon, @NonNull ImageView ivInfo, @NonNull LinearLayout llBg, @NonNull LinearLayout llTime, @NonNull FrameLayout rootLay, @NonNull TextView tvDuration, @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvTime) {
        this.rootLayout = rootLayout;
        this.flSuperDiscountTip = flSuperDiscountTip;
        this.ivDisableReason = ivDisableReason;
        this.ivIcon = ivIcon;
        this.ivInfo = ivInfo;
        this.llBg = llBg;
        this.llTime = llTime;
        this.rootLay = rootLay;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvTime = tvTime;
    }

    @NonNull
    public static CCtItemGuardPropBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemGuardPropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the item's LinearLayout root instead of the
        // parent, and the parent receives the item afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_guard_prop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemGuardPropBinding bind(@NonNull View rootView) {
        int id;
        // The lookups follow the order below, and id is overwritten before each one, so when
        // several views are missing the error names the earliest in this order, for example
        // iv_icon rather than tv_price.
        missingId: {
            id = R.id.fl_super_discount_tip;
            FrameLayout flSuperDiscountTip = ViewBindings.findChildViewById(rootView, id);
            if (flSuperDiscountTip == null) {
                break missingId;
            }

            id = R.id.iv_disable_reason;
            ImageView ivDisableReason = ViewBindings.findChildViewById(rootView, id);
            if (ivDisableReason == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            // The view under iv_icon must be a UISquaredImageView, because the generic result of
            // findChildViewById is cast on assignment and a view of another class fails with
            // ClassCastException.
            UISquaredImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_info;
            ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.ll_bg;
            LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
            if (llBg == null) {
                break missingId;
            }

            id = R.id.ll_time;
            LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
            if (llTime == null) {
                break missingId;
            }

            id = R.id.rootLay;
            // The inner frame is looked up by the ID rootLay among the root's children, so the
            // outer root itself cannot satisfy this lookup.
            FrameLayout rootLay = ViewBindings.findChildViewById(rootView, id);
            if (rootLay == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast to LinearLayout to match getRoot, so any other root type throws
            // ClassCastException here, even after every lookup has succeeded.
            return new CCtItemGuardPropBinding((LinearLayout) rootView, flSuperDiscountTip, ivDisableReason,
                    ivIcon, ivInfo, llBg, llTime, rootLay, tvDuration, tvName, tvPrice, tvTime);
        }
        // getResourceName gives the full resource name for the ID held in id, which makes the
        // message point at the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}

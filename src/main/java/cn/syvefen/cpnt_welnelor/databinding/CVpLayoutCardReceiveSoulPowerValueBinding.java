/*
 * Binds the views of layout c_vp_layout_card_receive_soul_power_value to final fields: a
 * FrameLayout, two ImageViews, three RelativeLayouts and five TextViews, plus llStateTop.
 * llStateTop is taken from the root rather than searched for, so both fields point at the same
 * ConstraintLayout. inflate builds the hierarchy and calls bind. bind resolves the children in a
 * fixed nested order and either returns a complete binding or throws naming the first id it could
 * not find.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutCardReceiveSoulPowerValueBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flHelp;

    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final ImageView ivHistoryLevel;

    /**
     * Holds the same object as rootView, so getRoot() and llStateTop are interchangeable, and a
     * change made through one shows through the other.
     */
    @NonNull
    public final ConstraintLayout llStateTop;

    @NonNull
    public final RelativeLayout rlHistoryLevel;

    @NonNull
    public final RelativeLayout rlReceivedGift;

    @NonNull
    public final RelativeLayout rlSoulPower;

    @NonNull
    public final TextView tvHistoryLevel;

    @NonNull
    public final TextView tvReceivedGift;

    @NonNull
    public final TextView tvReceivedGiftValue;

    @NonNull
    public final TextView tvSoulPower;

    @NonNull
    public final TextView tvSoulPowerValue;

    private CVpLayoutCardReceiveSoulPowerValueBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flHelp, @NonNull ImageView ivHelp, @NonNull ImageView ivHistoryLevel, @NonNull ConstraintLayout llStateTop, @NonNull RelativeLayout rlHistoryLevel, @NonNull RelativeLayout rlReceivedGift, @NonNull RelativeLayout rlSoulPower, @NonNull TextView tvHistoryLevel, @NonNull TextView tvReceivedGift, @NonNull TextView tvReceivedGiftValue, @NonNull TextView tvSoulPower, @NonNull TextView tvSoulPowerValue) {
        this.rootView = rootView;
        this.flHelp = flHelp;
        this.ivHelp = ivHelp;
        this.ivHistoryLevel = ivHistoryLevel;
        this.llStateTop = llStateTop;
        this.rlHistoryLevel = rlHistoryLevel;
        this.rlReceivedGift = rlReceivedGift;
        this.rlSoulPower = rlSoulPower;
        this.tvHistoryLevel = tvHistoryLevel;
        this.tvReceivedGift = tvReceivedGift;
        this.tvReceivedGiftValue = tvReceivedGiftValue;
        this.tvSoulPower = tvSoulPower;
        this.tvSoulPowerValue = tvSoulPowerValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutCardReceiveSoulPowerValueBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is created detached and with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutCardReceiveSoulPowerValueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, which bind needs because
        // it casts that view and searches below it.
        View root=inflater.inflate(R.layout.c_vp_layout_card_receive_soul_power_value, parent, false);
        if(attachToParent) {
            // A null parent with attachToParent true makes this call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutCardReceiveSoulPowerValueBinding bind(@NonNull View rootView) {
        // findChildViewById searches the root's children and their subtrees, not the root itself.
        // The order is flHelp, ivHelp, ivHistoryLevel, then rlHistoryLevel through
        // tvSoulPowerValue.
        int i=R.id.flHelp;
        FrameLayout flHelp=ViewBindings.findChildViewById(rootView, i);
        if (flHelp!=null) {
            i=R.id.ivHelp;
            ImageView ivHelp=ViewBindings.findChildViewById(rootView, i);
            if (ivHelp!=null) {
                i=R.id.ivHistoryLevel;
                ImageView ivHistoryLevel=ViewBindings.findChildViewById(rootView, i);
                // Inside this branch the root is cast for llStateTop. A root that is not a
                // ConstraintLayout therefore fails with ClassCastException after the first three
                // lookups and before the remaining seven.
                if (ivHistoryLevel!=null) {
                    // The root view itself carries this id, so it is bound twice.
                    ConstraintLayout llStateTop = (ConstraintLayout) rootView;
                    // The llStateTop step does no lookup and leaves i untouched, so
                    // R.id.llStateTop can never appear in the missing-view message.
                    i=R.id.rlHistoryLevel;
                    RelativeLayout rlHistoryLevel=ViewBindings.findChildViewById(rootView, i);
                    if (rlHistoryLevel!=null) {
                        i=R.id.rlReceivedGift;
                        RelativeLayout rlReceivedGift=ViewBindings.findChildViewById(rootView, i);
                        if (rlReceivedGift!=null) {
                            i=R.id.rlSoulPower;
                            RelativeLayout rlSoulPower=ViewBindings.findChildViewById(rootView, i);
                            if (rlSoulPower!=null) {
                                i=R.id.tvHistoryLevel;
                                TextView tvHistoryLevel=ViewBindings.findChildViewById(rootView, i);
                                if (tvHistoryLevel!=null) {
                                    i=R.id.tvReceivedGift;
                                    TextView tvReceivedGift=ViewBindings.findChildViewById(rootView, i);
                                    if (tvReceivedGift!=null) {
                                        i=R.id.tvReceivedGiftValue;
                                        TextView tvReceivedGiftValue=ViewBindings.findChildViewById(rootView, i);
                                        if (tvReceivedGiftValue!=null) {
                                            i=R.id.tvSoulPower;
                                            TextView tvSoulPower=ViewBindings.findChildViewById(rootView, i);
                                            if (tvSoulPower!=null) {
                                                i=R.id.tvSoulPowerValue;
                                                TextView tvSoulPowerValue=ViewBindings.findChildViewById(rootView, i);
                                                if (tvSoulPowerValue!=null) {
                                                    // Reached only when all ten searched views are
                                                    // found. rootView is passed both as the root and,
                                                    // through llStateTop, as a child field.
                                                    return new CVpLayoutCardReceiveSoulPowerValueBinding((ConstraintLayout)rootView, flHelp, ivHelp, ivHistoryLevel, llStateTop, rlHistoryLevel, rlReceivedGift, rlSoulPower, tvHistoryLevel, tvReceivedGift, tvReceivedGiftValue, tvSoulPower, tvSoulPowerValue);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the first lookup that returned null. For example, if everything up to
        // tvSoulPower is found but tvSoulPowerValue is not, the message ends with the resource
        // name of R.id.tvSoulPowerValue, whatever else is also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

/*
 * Binds the c_ct_dialog_chat_call_recharge_tips layout as a ViewBinding over a ConstraintLayout
 * root holding two image views, a LinearLayout, a RelativeLayout and five text views. Inflation
 * goes through either inflate overload and always ends in bind, which can also wrap a view
 * inflated elsewhere. bind looks up the nine children one by one, nesting each check inside the
 * previous one, and constructs the binding only at the innermost level. Any gap raises an
 * exception naming the first missing ID.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogChatCallRechargeTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout middleLayout;
    /**
     * A RelativeLayout found by ID inside the tree, separate from the ConstraintLayout root held
     * in rootLayout.
     */
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView balanceTipText;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final TextView rechargeText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView titleText;

    private CCtDialogChatCallRechargeTipsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeIcon,
            @NonNull ImageView icon, @NonNull LinearLayout middleLayout, @NonNull RelativeLayout titleLayout,
            @NonNull TextView balanceTipText, @NonNull TextView coinText, @NonNull TextView rechargeText,
            @NonNull TextView secondText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.icon = icon;
        this.middleLayout = middleLayout;
        this.titleLayout = titleLayout;
        this.balanceTipText = balanceTipText;
        this.coinText = coinText;
        this.rechargeText = rechargeText;
        this.secondText = secondText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtDialogChatCallRechargeTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogChatCallRechargeTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the parent's layout params still
        // apply. When attachToParent is true the view is then added, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.c_ct_dialog_chat_call_recharge_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogChatCallRechargeTipsBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched. After a failed check it is left pointing at that ID for
        // the error message.
        int id;
        // The nine null checks are nested in this labeled block. Only the innermost branch
        // returns, and every other path reaches the break.
        missingId: {
            id = R.id.close_icon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon != null) {
                id = R.id.icon;
                ImageView icon = ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.ll_middle;
                    LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
                    if (middleLayout != null) {
                        id = R.id.rl_title;
                        RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
                        if (titleLayout != null) {
                            id = R.id.tv_balance_tip;
                            TextView balanceTipText = ViewBindings.findChildViewById(rootView, id);
                            if (balanceTipText != null) {
                                // This is the sixth lookup. If close_icon through tv_balance_tip
                                // were found and tvCoin is not, the exception names tvCoin and the
                                // last three views are never searched.
                                id = R.id.tvCoin;
                                TextView coinText = ViewBindings.findChildViewById(rootView, id);
                                if (coinText != null) {
                                    id = R.id.tv_recharge;
                                    TextView rechargeText = ViewBindings.findChildViewById(rootView, id);
                                    if (rechargeText != null) {
                                        id = R.id.tv_second;
                                        TextView secondText = ViewBindings.findChildViewById(rootView, id);
                                        if (secondText != null) {
                                            id = R.id.tvTitle;
                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                // Reached only when all nine views are non-null. The
                                                // root must be a ConstraintLayout for this cast to
                                                // succeed.
                                                return new CCtDialogChatCallRechargeTipsBinding((ConstraintLayout) rootView,
                                                        closeIcon, icon, middleLayout, titleLayout, balanceTipText,
                                                        coinText, rechargeText, secondText, titleText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName gives the package:type/entry name of the failed ID for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

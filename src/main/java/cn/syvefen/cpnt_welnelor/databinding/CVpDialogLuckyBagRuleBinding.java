/*
 * Binds the c_vp_dialog_lucky_bag_rule layout: a ConstraintLayout root with a Space, a plain touch
 * target, a TouchSlideLinearLayout and a rule TextView. inflate hands the inflated view to bind.
 * bind looks up the four children in order and returns a binding only when all exist, otherwise
 * throwing with the first missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogLuckyBagRuleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Space space;

    /**
     * Typed as View, so the lookup accepts whatever view type sits at touch_close.
     */
    @NonNull
    public final View touchClose;

    @NonNull
    public final TouchSlideLinearLayout tslLayout;

    @NonNull
    public final TextView tvRule;

    private CVpDialogLuckyBagRuleBinding(@NonNull ConstraintLayout root, @NonNull Space space,
            @NonNull View touchClose, @NonNull TouchSlideLinearLayout tslLayout,
            @NonNull TextView tvRule) {
        this.root = root;
        this.space = space;
        this.touchClose = touchClose;
        this.tslLayout = tslLayout;
        this.tvRule = tvRule;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CVpDialogLuckyBagRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent serves only to resolve layout params during inflation; attaching is done by hand
     * when attachToParent is true, and then the parent must be non-null.
     */
    @NonNull
    public static CVpDialogLuckyBagRuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_lucky_bag_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogLuckyBagRuleBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out and is reported by its resource name.
        int id;
        // Each lookup stores its id first, so a break leaves id on the missing view. For example,
        // if space and touch_close exist but tslLayout does not, the message names tslLayout and
        // tvRule is never checked.
        missingId: {
            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.touch_close;
            View touchClose = ViewBindings.findChildViewById(rootView, id);
            if (touchClose == null) {
                break missingId;
            }

            id = R.id.tslLayout;
            TouchSlideLinearLayout tslLayout = ViewBindings.findChildViewById(rootView, id);
            if (tslLayout == null) {
                break missingId;
            }

            id = R.id.tvRule;
            TextView tvRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            // The root is cast only after the four lookups succeed, so a root of the wrong type
            // throws ClassCastException only when every child was found.
            return new CVpDialogLuckyBagRuleBinding((ConstraintLayout) rootView, space, touchClose,
                    tslLayout, tvRule);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

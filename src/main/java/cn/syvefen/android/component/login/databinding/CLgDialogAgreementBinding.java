/*
 * Exposes the agreement dialog's layout, a FrameLayout root holding one LinearLayout and three
 * TextViews found by ID. inflate creates the tree and delegates to bind. bind checks each child in
 * order and throws naming the first absent ID. Otherwise it returns a holder whose fields stay
 * fixed for its lifetime.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.login.R;

public final class CLgDialogAgreementBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llWarmTip;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvDisAgree;

    @NonNull
    public final TextView tvTip;

    /**
     * Private. Only bind constructs instances, after confirming each argument is non-null.
     */
    private CLgDialogAgreementBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout llWarmTip, @NonNull TextView tvAgree,
            @NonNull TextView tvDisAgree, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.llWarmTip = llWarmTip;
        this.tvAgree = tvAgree;
        this.tvDisAgree = tvDisAgree;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgDialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgDialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater itself. The explicit addView below requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_lg_dialog_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgDialogAgreementBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        // id keeps the ID of the lookup that failed. For example, if tv_agree is missing, the
        // error names tv_agree, and tv_dis_agree and tv_tip are never looked up.
        missingId: {
            id = R.id.ll_warm_tip;
            LinearLayout llWarmTip = ViewBindings.findChildViewById(rootView, id);
            if (llWarmTip == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_dis_agree;
            TextView tvDisAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvDisAgree == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root is cast after all lookups. A root of another class fails with
            // ClassCastException rather than the missing-view error.
            return new CLgDialogAgreementBinding((FrameLayout) rootView, llWarmTip, tvAgree,
                    tvDisAgree, tvTip);
        }
        // Only a break reaches here. The ID is converted to its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

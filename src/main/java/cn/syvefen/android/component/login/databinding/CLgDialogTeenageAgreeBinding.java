/*
 * Inflates the teenage-agree dialog layout and binds a warm-tip container plus agree, disagree and
 * tip text views under a FrameLayout root. inflate always routes through bind, which looks up the
 * four IDs in order. bind either builds the binding with all of them or throws naming the first
 * one missing.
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

public final class CLgDialogTeenageAgreeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout llWarmTip;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvDisAgree;
    @NonNull
    public final TextView tvTip;

    private CLgDialogTeenageAgreeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llWarmTip, @NonNull TextView tvAgree, @NonNull TextView tvDisAgree, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.llWarmTip = llWarmTip;
        this.tvAgree = tvAgree;
        this.tvDisAgree = tvDisAgree;
        this.tvTip = tvTip;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CLgDialogTeenageAgreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgDialogTeenageAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters because the third argument is fixed at false.
        // Attaching, if asked, happens through addView below.
        View root = inflater.inflate(R.layout.c_lg_dialog_teenage_agree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgDialogTeenageAgreeBinding bind(@NonNull View rootView) {
        // Lookups run ll_warm_tip, tv_agree, tv_dis_agree and then tv_tip. i always holds the ID
        // just tried, so the exception reports that one.
        int i = R.id.ll_warm_tip;
        LinearLayout llWarmTip = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (llWarmTip != null) {
            i = R.id.tv_agree;
            TextView tvAgree = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (tvAgree != null) {
                i = R.id.tv_dis_agree;
                TextView tvDisAgree = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (tvDisAgree != null) {
                    i = R.id.tv_tip;
                    TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvTip != null) {
                        // All four children exist at this point, but casting the root to
                        // FrameLayout still throws ClassCastException if the layout's top element
                        // is another type.
                        return new CLgDialogTeenageAgreeBinding((FrameLayout) rootView, llWarmTip, tvAgree, tvDisAgree, tvTip);
                    }
                }
            }
        }
        // The message carries the resource name of i; for example, it names tv_agree when that
        // view is the one absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

/*
 * Binds the warning dialog layout, which has a title and confirm and cancel text views under a
 * RelativeLayout root. inflate builds the views from the layout resource and hands the root to
 * bind. bind resolves each required child and either returns a complete holder or throws, so a
 * caller never gets a holder with a missing field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogAbandonWarnBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvTitle;

    private CCtDialogAbandonWarnBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = relativeLayout;
        this.tvCancel = textView;
        this.tvConfirm = textView2;
        this.tvTitle = textView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtDialogAbandonWarnBinding bind(@NonNull View view) {
        // Lookups run in the order cancel, confirm, title, and id is updated before each one. If
        // several views are missing, the exception names only the first one, because the chain
        // stops at the first null.
        int id = R.id.tv_cancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.tv_confirm;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.tv_title;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    // The root is cast only after all three children are found, so a
                    // non-RelativeLayout root fails here with ClassCastException.
                    return new CCtDialogAbandonWarnBinding((RelativeLayout) view, textView, textView2, textView3);
                }
            }
        }
        // getResourceName turns the integer id held at the point of failure into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtDialogAbandonWarnBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtDialogAbandonWarnBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the parent, if given, supplies layout params; attaching is
        // handled separately by the flag check below.
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_abandon_warn, viewGroup, false);
        // With attachToParent true, viewGroup must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

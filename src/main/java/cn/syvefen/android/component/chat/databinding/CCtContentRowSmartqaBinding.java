/*
 * Wraps a layout whose root is itself a single TextView, so there are no child lookups. Both the
 * root and contentView refer to that one view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtContentRowSmartqaBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView contentView;

    private CCtContentRowSmartqaBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.contentView = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtContentRowSmartqaBinding bind(@NonNull View view) {
        // A null view gets the fixed message "rootView" instead of a resource-name message, since
        // there is no child ID to report.
        if (view != null) {
            // Throws ClassCastException if the inflated root is not a TextView.
            TextView textView = (TextView) view;
            // The same TextView fills both fields, so text set through contentView changes the
            // root view.
            return new CCtContentRowSmartqaBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static CCtContentRowSmartqaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtContentRowSmartqaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_content_row_smartqa, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

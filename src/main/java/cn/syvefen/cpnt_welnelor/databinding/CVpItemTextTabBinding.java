/*
 * Binds the c_vp_item_text_tab layout, whose root is itself a TextView, so the binding holds one
 * view under two names.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemTextTabBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    /**
     * Same object as rootView, since bind passes the one TextView for both constructor parameters.
     */
    @NonNull
    public final TextView tvTab;

    private CVpItemTextTabBinding(@NonNull TextView rootView, @NonNull TextView tvTab) {
        this.rootView = rootView;
        this.tvTab = tvTab;
    }

    @NonNull
    public static CVpItemTextTabBinding bind(@NonNull View view) {
        // With no child lookups, the only checks are this null test and the cast below, which
        // throws ClassCastException if the root is not a TextView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) view;
        return new CVpItemTextTabBinding(textView, textView);
    }

    @NonNull
    public static CVpItemTextTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemTextTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the TextView itself rather than the parent,
        // which keeps the cast in bind valid.
        View inflate = layoutInflater.inflate(R.layout.c_vp_item_text_tab, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

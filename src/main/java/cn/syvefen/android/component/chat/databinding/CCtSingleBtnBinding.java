/*
 * Wraps the c_ct_single_btn layout, whose root is itself a TextView. The binding exposes that one
 * view both through getRoot and as button. bind only checks for null and casts.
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

public final class CCtSingleBtnBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView; the layout has no children to look up.
     */
    @NonNull
    public final TextView button;

    private CCtSingleBtnBinding(@NonNull TextView rootView, @NonNull TextView button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtSingleBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtSingleBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_single_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtSingleBtnBinding bind(@NonNull View rootView) {
        // Gives a NullPointerException with the message rootView even though the parameter is
        // annotated non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView fails here with ClassCastException.
        TextView button = (TextView) rootView;

        return new CCtSingleBtnBinding((TextView) rootView, button);
    }
}

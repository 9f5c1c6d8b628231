/*
 * Wraps the c_ct_label_text layout, whose root is itself a single TextView, so the binding holds
 * no child fields, and getRoot returns that TextView directly.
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

public final class CCtLabelTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private CCtLabelTextBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static CCtLabelTextBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null argument is rejected here
        // with a message naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are no children to look up, so the only check left is this cast: a non-TextView
        // root throws ClassCastException.
        return new CCtLabelTextBinding((TextView) rootView);
    }

    @NonNull
    public static CCtLabelTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLabelTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_label_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

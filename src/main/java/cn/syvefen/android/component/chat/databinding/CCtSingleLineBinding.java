/*
 * Wraps the c_ct_single_line layout, a single view with no children, exposing it both through
 * getRoot and as line. bind does no id lookup and no cast, so any non-null View is accepted.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtSingleLineBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Same reference as rootView.
     */
    @NonNull
    public final View line;

    private CCtSingleLineBinding(@NonNull View rootView, @NonNull View line) {
        this.rootView = rootView;
        this.line = line;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtSingleLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtSingleLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_single_line, parent, false);
        // A true flag requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtSingleLineBinding bind(@NonNull View rootView) {
        // Null is rejected with a NullPointerException whose message is rootView, so a binding can
        // never hold a null view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        View line = rootView;

        return new CCtSingleLineBinding(rootView, line);
    }
}

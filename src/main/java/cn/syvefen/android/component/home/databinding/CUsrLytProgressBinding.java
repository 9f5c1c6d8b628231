/*
 * Binds a progress layout that consists of a single TextView root with no children. inflate builds
 * it from the layout resource, and bind rejects a null root and casts it to TextView.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

public final class CUsrLytProgressBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private CUsrLytProgressBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLytProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the TextView has no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLytProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.c_usr_lyt_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLytProgressBinding bind(@NonNull View rootView) {
        // The annotation does not stop a null at runtime, so this check gives an explicit
        // exception instead of a failing cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The whole layout is the TextView, so a root of any other type throws ClassCastException
        // here.
        return new CUsrLytProgressBinding((TextView) rootView);
    }
}

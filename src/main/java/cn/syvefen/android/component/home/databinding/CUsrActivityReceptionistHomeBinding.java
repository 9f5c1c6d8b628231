/*
 * Binds the receptionist home layout, whose root is itself the only view it exposes. bind does no
 * id lookup, so it never reports a missing child; it only needs a non-null FrameLayout root.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

public final class CUsrActivityReceptionistHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    private CUsrActivityReceptionistHomeBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrActivityReceptionistHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrActivityReceptionistHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_activity_receptionist_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrActivityReceptionistHomeBinding bind(@NonNull View rootView) {
        // Casting null does not throw in Java, so without this check a null root would be stored
        // silently; the check fails fast and names the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // frameLayout and rootView are the same object, so getRoot() and frameLayout are
        // interchangeable. A root that is not a FrameLayout throws ClassCastException here.
        FrameLayout frameLayout = (FrameLayout) rootView;

        return new CUsrActivityReceptionistHomeBinding((FrameLayout) rootView, frameLayout);
    }
}

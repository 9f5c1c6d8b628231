/*
 * Wraps the new-message title bar layout, whose root is a RelativeLayout. `bind` looks up no child
 * views: it only checks and casts the root. Both `container` and `getRoot` return that same view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutTittleBarNewMsgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout container;

    private CCtLayoutTittleBarNewMsgBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutTittleBarNewMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutTittleBarNewMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the root take layout params from parent, while the
        // inflated root, not parent, is what `bind` receives.
        View root = inflater.inflate(R.layout.c_ct_layout_tittle_bar_new_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutTittleBarNewMsgBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would be stored in the
        // holder and fail only later when used.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A layout whose root is not a RelativeLayout fails here with ClassCastException; there is
        // no missing-id message in this class.
        RelativeLayout container = (RelativeLayout) rootView;

        return new CCtLayoutTittleBarNewMsgBinding((RelativeLayout) rootView, container);
    }
}

/*
 * Binds the c_ct_act_group_chat layout, whose only bound view is its FrameLayout root. inflate
 * builds the tree and passes the root to bind, which wraps it without looking up any child views.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtActGroupChatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout contentLayout;

    private CCtActGroupChatBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActGroupChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_act_group_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActGroupChatBinding bind(@NonNull View rootView) {
        // The explicit check despite the @NonNull annotation makes a null argument fail here with
        // the message rootView, rather than at the casts below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The content layout is the root itself, so contentLayout and getRoot return the same
        // object. A root that is not a FrameLayout throws ClassCastException.
        FrameLayout contentLayout = (FrameLayout) rootView;

        return new CCtActGroupChatBinding((FrameLayout) rootView, contentLayout);
    }
}

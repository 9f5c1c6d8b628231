/*
 * Binds the c_ct_layout_single_chat_inputbar layout, whose root is itself an InputBar with no
 * child lookups. inflate builds the view and bind wraps it, so rootView and inputBar always refer
 * to the same object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.inputmenu.InputBar;

public final class CCtLayoutSingleChatInputbarBinding implements ViewBinding {
    @NonNull
    private final InputBar rootView;

    /**
     * The same object as the root returned by getRoot, exposed under its own name.
     */
    @NonNull
    public final InputBar inputBar;

    private CCtLayoutSingleChatInputbarBinding(@NonNull InputBar rootView, @NonNull InputBar inputBar) {
        this.rootView = rootView;
        this.inputBar = inputBar;
    }

    @Override
    @NonNull
    public InputBar getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutSingleChatInputbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutSingleChatInputbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_single_chat_inputbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutSingleChatInputbarBinding bind(@NonNull View rootView) {
        // A null root fails at once with a message naming the parameter, instead of later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child is searched for; a root that is not an InputBar throws a ClassCastException
        // here.
        InputBar inputBar = (InputBar) rootView;

        return new CCtLayoutSingleChatInputbarBinding((InputBar) rootView, inputBar);
    }
}

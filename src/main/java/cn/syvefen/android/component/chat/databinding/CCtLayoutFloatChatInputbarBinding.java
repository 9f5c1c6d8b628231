/*
 * Wraps the c_ct_layout_float_chat_inputbar layout, whose root is itself a FloatInputBar. bind
 * searches for no children; it only casts the root and stores it twice, as the private rootView
 * returned by getRoot and as the public inputBar field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.floatconversation.FloatInputBar;

public final class CCtLayoutFloatChatInputbarBinding implements ViewBinding {

    /**
     * Same object as rootView, since bind passes the one cast view for both parameters.
     */
    @NonNull
    public final FloatInputBar inputBar;

    @NonNull
    private final FloatInputBar rootView;

    private CCtLayoutFloatChatInputbarBinding(@NonNull FloatInputBar view, @NonNull FloatInputBar floatInputBar) {
        this.rootView = view;
        this.inputBar = floatInputBar;
    }

    @NonNull
    public static CCtLayoutFloatChatInputbarBinding bind(@NonNull View view) {
        // A null view gives NullPointerException with the message rootView, and a non-null root of
        // another type gives ClassCastException from the cast.
        if (view != null) {
            return new CCtLayoutFloatChatInputbarBinding((FloatInputBar) view, (FloatInputBar) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static CCtLayoutFloatChatInputbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FloatInputBar getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtLayoutFloatChatInputbarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent gives layout params only. The view is added by hand before bind, so
        // attachToParent true needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.c_ct_layout_float_chat_inputbar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}

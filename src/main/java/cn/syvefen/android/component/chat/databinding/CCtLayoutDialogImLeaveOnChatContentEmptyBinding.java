/*
 * Wraps the c_ct_layout_dialog_im_leave_on_chat_content_empty layout, a FrameLayout root with two
 * TextViews found under tv_leave and tv_say_hello. The inflate overloads inflate the layout and
 * pass its root to bind. bind builds the instance only when both children exist, and getRoot
 * returns that same root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutDialogImLeaveOnChatContentEmptyBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvLeave;

    @NonNull
    public final TextView tvSayHello;

    private CCtLayoutDialogImLeaveOnChatContentEmptyBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = frameLayout;
        this.tvLeave = textView;
        this.tvSayHello = textView2;
    }

    @NonNull
    public static CCtLayoutDialogImLeaveOnChatContentEmptyBinding bind(@NonNull View view) {
        // If tv_leave is absent, id still holds it at the throw, so the message names tv_leave and
        // tv_say_hello is never searched.
        int id = R.id.tv_leave;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.tv_say_hello;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                // The FrameLayout cast runs only after both children are found, so a root of
                // another type fails here with ClassCastException.
                return new CCtLayoutDialogImLeaveOnChatContentEmptyBinding((FrameLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutDialogImLeaveOnChatContentEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtLayoutDialogImLeaveOnChatContentEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params. The view is added by hand afterwards and
        // before binding, so attachToParent true requires a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.c_ct_layout_dialog_im_leave_on_chat_content_empty, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}

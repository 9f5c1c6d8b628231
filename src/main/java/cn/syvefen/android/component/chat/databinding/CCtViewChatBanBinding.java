/*
 * Binds a layout whose only view is a TextView, so bind does no child lookups and the binding
 * holds nothing but that root.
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

public final class CCtViewChatBanBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    private CCtViewChatBanBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static CCtViewChatBanBinding bind(@NonNull View rootView) {
        // The explicit null check throws a NullPointerException naming "rootView" before the cast.
        // Any non-null view that is not a TextView fails the cast instead.
        if (rootView != null) {
            return new CCtViewChatBanBinding((TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static CCtViewChatBanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtViewChatBanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the inflated TextView itself rather than parent, which
        // bind casts. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_view_chat_ban, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Binds the withdraw chat item layout, c_ct_item_chat_withdraw, to its RelativeLayout root and two
 * TextViews. bind looks up text then tv_redit and throws a NullPointerException naming the first
 * that is absent. Both inflate overloads end in bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemChatWithdrawBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    /**
     * Filled from id tv_redit.
     */
    @NonNull
    public final TextView reedit;

    private CCtItemChatWithdrawBinding(@NonNull RelativeLayout rootView, @NonNull TextView text,
            @NonNull TextView reedit) {
        this.rootView = rootView;
        this.text = text;
        this.reedit = reedit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatWithdrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; addView does so afterwards and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_chat_withdraw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatWithdrawBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Reached only when text was found, so a failure here always reports tv_redit.
            id = R.id.tv_redit;
            TextView reedit = ViewBindings.findChildViewById(rootView, id);
            if (reedit == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here.
            return new CCtItemChatWithdrawBinding((RelativeLayout) rootView, text, reedit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

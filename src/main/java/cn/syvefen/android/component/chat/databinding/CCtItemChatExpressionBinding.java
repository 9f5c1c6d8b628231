/*
 * Binds the c_ct_item_chat_expression layout, whose root is itself a RoundImageView. bind does no
 * id lookup, so the binding's image field and its root are the same view object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

public final class CCtItemChatExpressionBinding implements ViewBinding {
    @NonNull
    private final RoundImageView rootView;

    @NonNull
    public final RoundImageView image;

    private CCtItemChatExpressionBinding(@NonNull RoundImageView rootView,
            @NonNull RoundImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public RoundImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatExpressionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_expression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatExpressionBinding bind(@NonNull View rootView) {
        // No children are looked up, so a null root is the only case reported with a
        // NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the image itself, so the cast fails with ClassCastException if the layout
        // root is not a RoundImageView.
        RoundImageView image = (RoundImageView) rootView;

        // rootView and image are the same view here, so a change made through either field shows
        // up in the other.
        return new CCtItemChatExpressionBinding((RoundImageView) rootView, image);
    }
}

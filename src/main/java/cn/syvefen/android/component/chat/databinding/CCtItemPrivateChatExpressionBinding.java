/*
 * Binds the private-chat expression item, whose layout is a single RoundImageView with no
 * children. bind looks nothing up by id: the root itself serves as both getRoot and the
 * expressionImage field.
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

public final class CCtItemPrivateChatExpressionBinding implements ViewBinding {
    @NonNull
    private final RoundImageView rootView;

    /**
     * Refers to the same object as rootView, because bind fills both from the root.
     */
    @NonNull
    public final RoundImageView expressionImage;

    private CCtItemPrivateChatExpressionBinding(@NonNull RoundImageView rootView,
            @NonNull RoundImageView expressionImage) {
        this.rootView = rootView;
        this.expressionImage = expressionImage;
    }

    @Override
    @NonNull
    public RoundImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemPrivateChatExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemPrivateChatExpressionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_private_chat_expression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemPrivateChatExpressionBinding bind(@NonNull View rootView) {
        // This explicit null check replaces the missing-id path used by bindings that search for
        // children, since nothing here is looked up by id.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails with a ClassCastException if the root view is not a RoundImageView.
        RoundImageView expressionImage = (RoundImageView) rootView;

        // Both constructor arguments are the same view, so changing one field's image also changes
        // what getRoot returns.
        return new CCtItemPrivateChatExpressionBinding((RoundImageView) rootView, expressionImage);
    }
}

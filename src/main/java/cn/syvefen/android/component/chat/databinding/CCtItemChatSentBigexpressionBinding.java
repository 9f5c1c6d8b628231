/*
 * Binds a layout whose root is itself a single ImageView, so bind does no child lookups.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

/**
 * 大表情
 */
public final class CCtItemChatSentBigexpressionBinding implements ViewBinding {
    /**
     * rootImage and rootCopy always hold the same view, because bind passes one ImageView for
     * both.
     */
    @NonNull
    private final ImageView rootImage;
    @NonNull
    public final ImageView rootCopy;

    private CCtItemChatSentBigexpressionBinding(@NonNull ImageView rootImage, @NonNull ImageView rootCopy) {
        this.rootImage = rootImage;
        this.rootCopy = rootCopy;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootImage;
    }

    @NonNull
    public static CCtItemChatSentBigexpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatSentBigexpressionBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_sent_bigexpression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatSentBigexpressionBinding bind(@NonNull View rootView) {
        // The explicit check turns a null argument into a NullPointerException with the message
        // rootView, before the cast below can run.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type fails here with a ClassCastException.
        ImageView rootImage = (ImageView) rootView;

        return new CCtItemChatSentBigexpressionBinding(rootImage, rootImage);
    }
}

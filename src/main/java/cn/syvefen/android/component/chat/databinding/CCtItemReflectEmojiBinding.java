/*
 * Binds the single-emoji item layout. inflate loads the layout, and bind finds the one required
 * ImageView below the ConstraintLayout root and wraps it together with that root. If the image is
 * absent, bind throws a NullPointerException that names its id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemReflectEmojiBinding implements ViewBinding {
    @NonNull
    public final ImageView ivEmoji;
    @NonNull
    private final ConstraintLayout rootView;

    private CCtItemReflectEmojiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmoji) {
        this.rootView = rootView;
        this.ivEmoji = ivEmoji;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemReflectEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemReflectEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent but attached only by the explicit addView below,
        // so passing true with a null parent fails at that call.
        View root = inflater.inflate(R.layout.c_ct_item_reflect_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemReflectEmojiBinding bind(@NonNull View rootView) {
        int i = R.id.iv_emoji;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            // The root is cast only after the image is found, so a root of another class throws
            // ClassCastException here.
            return new CCtItemReflectEmojiBinding((ConstraintLayout) rootView, imageView);
        }
        // Reached only when iv_emoji is absent. i still holds that id, so the message ends with
        // its resource name.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the c_ct_layout_fast_reply_emotion_pop layout, a FrameLayout root with a single ImageView
 * child. The inflate overloads inflate the layout and pass its root to bind, which needs only the
 * iv_emotion child. The root is kept both as the private rootView returned by getRoot and as the
 * public container field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutFastReplyEmotionPopBinding implements ViewBinding {

    /**
     * Same object as rootView; bind passes the one cast root for both constructor parameters.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView ivEmotion;

    @NonNull
    private final FrameLayout rootView;

    private CCtLayoutFastReplyEmotionPopBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView) {
        this.rootView = frameLayout;
        this.container = frameLayout2;
        this.ivEmotion = imageView;
    }

    @NonNull
    public static CCtLayoutFastReplyEmotionPopBinding bind(@NonNull View view) {
        // Cast before the lookup, so a root that is not a FrameLayout throws ClassCastException
        // even if iv_emotion is also absent.
        FrameLayout frameLayout = (FrameLayout) view;
        int id = R.id.iv_emotion;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            return new CCtLayoutFastReplyEmotionPopBinding(frameLayout, frameLayout, imageView);
        }
        // Only one id is ever searched, so this message always names iv_emotion.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutFastReplyEmotionPopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtLayoutFastReplyEmotionPopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only. The manual add runs before bind, and
        // attachToParent true with a null viewGroup throws there.
        View viewInflate = layoutInflater.inflate(R.layout.c_ct_layout_fast_reply_emotion_pop, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}

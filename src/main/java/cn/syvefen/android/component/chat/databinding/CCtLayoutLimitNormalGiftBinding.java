/*
 * Binds a FrameLayout-rooted layout holding a tip image and a content text. inflate inflates the
 * layout resource and hands its root to bind. bind checks the image first, then the text, and
 * builds the binding only when both exist. Otherwise it throws NullPointerException with the first
 * missing view's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutLimitNormalGiftBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView giftTipImage;

    @NonNull
    public final TextView contentText;

    /**
     * Private; reached only from bind after both lookups succeed.
     */
    private CCtLayoutLimitNormalGiftBinding(@NonNull FrameLayout rootView, @NonNull ImageView giftTipImage, @NonNull TextView contentText) {
        this.rootView = rootView;
        this.giftTipImage = giftTipImage;
        this.contentText = contentText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtLayoutLimitNormalGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutLimitNormalGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then attached explicitly. attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.c_ct_layout_limit_normal_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutLimitNormalGiftBinding bind(@NonNull View rootView) {
        // Assigned in the branches below: id2 if c_ct_limit_gift_tip is missing, id3 if tv_content
        // is missing. This keeps the message pointed at the first absent view.
        int id;
        int id2 = R.id.c_ct_limit_gift_tip;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id2);
        if (imageView != null) {
            int id3 = R.id.tv_content;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id3);
            if (textView != null) {
                // The root is cast only after both children are found. A root that is not a
                // FrameLayout throws ClassCastException here.
                return new CCtLayoutLimitNormalGiftBinding((FrameLayout) rootView, imageView, textView);
            }
            id = id3;
        } else {
            id = id2;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the c_ct_item_assistant_inputting layout, a LinearLayout root holding an avatar image and
 * a Lottie animation view, to typed fields. inflate builds the tree and bind looks up both
 * children. If either is absent, bind throws with that child's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtItemAssistantInputtingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivUserhead;
    /**
     * Cast to LottieAnimationView, so the view at the loading id must be that class or a subclass.
     */
    @NonNull
    public final LottieAnimationView loading;

    private CCtItemAssistantInputtingBinding(@NonNull LinearLayout root, @NonNull ImageView ivUserhead, @NonNull LottieAnimationView loading) {
        this.rootView = root;
        this.ivUserhead = ivUserhead;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemAssistantInputtingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemAssistantInputtingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so a parent only supplies layout params. Attaching is done
        // by addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_assistant_inputting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemAssistantInputtingBinding bind(@NonNull View rootView) {
        // iv_userhead is searched before loading, so if both are absent the message names
        // iv_userhead.
        int missingId;
        ImageView ivUserhead = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_userhead);
        if (ivUserhead != null) {
            LottieAnimationView loading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.loading);
            if (loading != null) {
                // Both children exist at this point. The root must be a LinearLayout or the cast
                // throws ClassCastException.
                return new CCtItemAssistantInputtingBinding((LinearLayout) rootView, ivUserhead, loading);
            }
            missingId = R.id.loading;
        } else {
            missingId = R.id.iv_userhead;
        }
        // Resolves the missing id to its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

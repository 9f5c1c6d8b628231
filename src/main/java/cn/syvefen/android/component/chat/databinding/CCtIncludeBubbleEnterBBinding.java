/*
 * Binds a bubble entry layout rooted in a FrameLayout that holds a Lottie animation view and a
 * red-point view. bind casts the root first, then requires bubbleLottieView and redPointView in
 * that order. inflate builds the layout detached, optionally adds it to the parent, and then binds
 * it. bubbleFrame and rootView refer to the same FrameLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtIncludeBubbleEnterBBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout bubbleFrame;
    @NonNull
    public final LottieAnimationView bubbleLottieView;
    @NonNull
    public final View redPointView;

    private CCtIncludeBubbleEnterBBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bubbleFrame, @NonNull LottieAnimationView bubbleLottieView, @NonNull View redPointView) {
        this.rootView = rootView;
        this.bubbleFrame = bubbleFrame;
        this.bubbleLottieView = bubbleLottieView;
        this.redPointView = redPointView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtIncludeBubbleEnterBBinding bind(@NonNull View view) {
        FrameLayout frameLayout = (FrameLayout) view;
        // Lookup order decides the error message. If both children are missing, the message names
        // bubbleLottieView, because the redPointView lookup never runs.
        int id = R.id.bubbleLottieView;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (lottieAnimationView != null) {
            id = R.id.redPointView;
            View pointView = ViewBindings.findChildViewById(view, id);
            if (pointView != null) {
                // frameLayout is passed twice, once as the root and once as bubbleFrame.
                return new CCtIncludeBubbleEnterBBinding(frameLayout, frameLayout, lottieAnimationView, pointView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtIncludeBubbleEnterBBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtIncludeBubbleEnterBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.c_ct_include_bubble_enter_b, parent, false);
        // When attachToParent is true and parent is null, addView throws a NullPointerException,
        // so callers asking to attach must pass a parent.
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}

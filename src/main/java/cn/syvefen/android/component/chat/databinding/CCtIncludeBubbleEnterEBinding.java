/*
 * Binds the c_ct_include_bubble_enter_e layout with the same ids and fields as
 * CCtIncludeBubbleEnterBBinding, differing only in the layout resource it inflates. The
 * FrameLayout root doubles as bubbleFrame, and the Lottie view and red point are required
 * children. A missing child aborts bind with a NullPointerException that carries its resource
 * name.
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

public final class CCtIncludeBubbleEnterEBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Not a separate child; bind fills it with the root, so changes to it change rootView too.
     */
    @NonNull
    public final FrameLayout bubbleFrame;
    @NonNull
    public final LottieAnimationView bubbleLottieView;
    @NonNull
    public final View redPointView;

    private CCtIncludeBubbleEnterEBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bubbleFrame, @NonNull LottieAnimationView bubbleLottieView, @NonNull View redPointView) {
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
    public static CCtIncludeBubbleEnterEBinding bind(@NonNull View view) {
        // Casting up front means a non-FrameLayout root throws ClassCastException before any child
        // is checked.
        FrameLayout frameLayout = (FrameLayout) view;
        int id = R.id.bubbleLottieView;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (lottieAnimationView != null) {
            // Reached only when the Lottie view exists; if redPointView is then missing, id names
            // redPointView in the thrown message.
            id = R.id.redPointView;
            View pointView = ViewBindings.findChildViewById(view, id);
            if (pointView != null) {
                return new CCtIncludeBubbleEnterEBinding(frameLayout, frameLayout, lottieAnimationView, pointView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtIncludeBubbleEnterEBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtIncludeBubbleEnterEBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; the view joins parent solely through the
        // addView call below.
        View inflate = inflater.inflate(R.layout.c_ct_include_bubble_enter_e, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}

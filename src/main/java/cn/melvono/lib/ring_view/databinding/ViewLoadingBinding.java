/*
 * Wraps the view_loading layout in a ViewBinding holding its root FrameLayout and a single Lottie
 * animation view. inflate creates the tree and passes it to bind, which finds the animation under
 * the id progressBar. If that view is absent, bind throws a NullPointerException naming
 * progressBar.
 */
package cn.melvono.lib.ring_view.databinding;

import cn.melvono.lib.ring_view.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.airbnb.lottie.LottieAnimationView;

public final class ViewLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up with the id progressBar, the same id SoulViewDialogLoadingBinding uses for its own
     * animation field.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;

    private ViewLoadingBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView loadingAnimation) {
        this.rootView = rootView;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Passing false returns the inflated root rather than parent. An attach is then done by
        // hand, which fails with a NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.view_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLoadingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Only one lookup runs, so progressBar is the only id an error can name.
        missingId:
        {
            id = R.id.progressBar;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds. A root that is not a FrameLayout
            // throws ClassCastException here.
            return new ViewLoadingBinding((FrameLayout) rootView, loadingAnimation);
        }
        // The failed id is converted to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

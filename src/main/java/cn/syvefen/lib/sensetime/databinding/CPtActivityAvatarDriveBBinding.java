/*
 * Gives typed access to the c_pt_activity_avatar_drive_b layout: a FrameLayout root holding a
 * FrameLayout, a LottieAnimationView and an AvatarBGLTextureView. inflate inflates the layout and
 * passes the root to bind, which finds the three children by ID in a fixed order. bind throws on
 * the first absent child and otherwise builds the instance through the private constructor. Fields
 * are final, so one instance always points at the same views.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.AvatarBGLTextureView;

import com.airbnb.lottie.LottieAnimationView;

public final class CPtActivityAvatarDriveBBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flFragment;
    @NonNull
    public final LottieAnimationView lavLoading;
    @NonNull
    public final AvatarBGLTextureView mGLTextureView;

    private CPtActivityAvatarDriveBBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull LottieAnimationView lottieAnimationView, @NonNull AvatarBGLTextureView avatarBGLTextureView) {
        this.rootView = frameLayout;
        this.flFragment = frameLayout2;
        this.lavLoading = lottieAnimationView;
        this.mGLTextureView = avatarBGLTextureView;
    }

    @NonNull
    public static CPtActivityAvatarDriveBBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. If fl_fragment and lavLoading are found but
        // mGLTextureView is not, id still equals R.id.mGLTextureView when the chain exits, and the
        // exception names that view.
        int id = R.id.fl_fragment;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.lavLoading;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (lottieAnimationView != null) {
                id = R.id.mGLTextureView;
                // The shared ID mGLTextureView is cast to AvatarBGLTextureView here. A layout
                // holding another class under this ID throws ClassCastException instead of
                // returning null.
                AvatarBGLTextureView avatarBGLTextureView = (AvatarBGLTextureView) ViewBindings.findChildViewById(view, id);
                if (avatarBGLTextureView != null) {
                    // The root is cast to FrameLayout only after all three children are found, so
                    // a layout with a different root type fails at this point.
                    return new CPtActivityAvatarDriveBBinding((FrameLayout) view, frameLayout, lottieAnimationView, avatarBGLTextureView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CPtActivityAvatarDriveBBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CPtActivityAvatarDriveBBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so the call returns the layout root for bind. When
        // attachToParent is true, the root is added to viewGroup afterwards, and viewGroup must
        // then be non-null.
        View inflate = layoutInflater.inflate(R.layout.c_pt_activity_avatar_drive_b, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

/*
 * Gives typed access to the c_pt_activity_avatar_drive layout: a FrameLayout root with a
 * FrameLayout, a LottieAnimationView and an AvatarGLTextureView as children. inflate inflates the
 * layout and hands the root to bind. bind finds the children by ID in order and stops at the first
 * absent one. The private constructor then stores them in final fields, so every field of an
 * instance is non-null.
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
import cn.syvefen.lib.sensetime.ui.view.AvatarGLTextureView;

import com.airbnb.lottie.LottieAnimationView;

public final class CPtActivityAvatarDriveBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flFragment;
    @NonNull
    public final LottieAnimationView lavLoading;
    @NonNull
    public final AvatarGLTextureView mGLTextureView;

    private CPtActivityAvatarDriveBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull LottieAnimationView lottieAnimationView, @NonNull AvatarGLTextureView avatarGLTextureView) {
        this.rootView = frameLayout;
        this.flFragment = frameLayout2;
        this.lavLoading = lottieAnimationView;
        this.mGLTextureView = avatarGLTextureView;
    }

    @NonNull
    public static CPtActivityAvatarDriveBinding bind(@NonNull View view) {
        // id is updated before each lookup so the final exception names the failing view. If
        // fl_fragment is absent, for example, neither of the later lookups runs, and the message
        // reports fl_fragment.
        int id = R.id.fl_fragment;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.lavLoading;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (lottieAnimationView != null) {
                id = R.id.mGLTextureView;
                // The same mGLTextureView ID used by the drive_b binding is cast here to
                // AvatarGLTextureView. Each binding therefore depends on its own layout putting
                // the matching class under this ID, or it throws ClassCastException.
                AvatarGLTextureView avatarGLTextureView = (AvatarGLTextureView) ViewBindings.findChildViewById(view, id);
                if (avatarGLTextureView != null) {
                    // The root is cast to FrameLayout only after all three children are present,
                    // so any other root type throws here.
                    return new CPtActivityAvatarDriveBinding((FrameLayout) view, frameLayout, lottieAnimationView, avatarGLTextureView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CPtActivityAvatarDriveBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CPtActivityAvatarDriveBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root rather than the parent.
        // Attaching happens separately below, and it requires a non-null viewGroup when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.c_pt_activity_avatar_drive, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

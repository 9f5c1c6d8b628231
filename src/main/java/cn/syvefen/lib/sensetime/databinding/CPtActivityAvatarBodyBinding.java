/*
 * Gives typed access to the root and the three children of the c_pt_activity_avatar_body layout.
 * Both inflate overloads inflate the layout and pass its root to bind. bind finds each child by ID
 * and hands them to the private constructor. bind also accepts a root that the caller inflated. An
 * instance holds only these final view references.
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

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.sensetime.R;

public final class CPtActivityAvatarBodyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flEditBg;
    @NonNull
    public final FrameLayout flFragment;
    @NonNull
    public final GLTextureView mGLTextureView;

    private CPtActivityAvatarBodyBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull GLTextureView gLTextureView) {
        this.rootView = frameLayout;
        this.flEditBg = frameLayout2;
        this.flFragment = frameLayout3;
        this.mGLTextureView = gLTextureView;
    }

    @NonNull
    public static CPtActivityAvatarBodyBinding bind(@NonNull View view) {
        // id is set again before each lookup so the exception below names the view that failed.
        // For example, if flEditBg is found but fl_fragment is not, the chain stops there and the
        // message gives fl_fragment's resource name.
        int id = R.id.flEditBg;
        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout2 != null) {
            id = R.id.fl_fragment;
            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout3 != null) {
                id = R.id.mGLTextureView;
                GLTextureView gLTextureView = (GLTextureView) ViewBindings.findChildViewById(view, id);
                if (gLTextureView != null) {
                    // The root itself is cast to FrameLayout, so a layout with any other root type
                    // fails here with ClassCastException.
                    return new CPtActivityAvatarBodyBinding((FrameLayout) view, frameLayout2, frameLayout3, gLTextureView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CPtActivityAvatarBodyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CPtActivityAvatarBodyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params and the call returns
        // the layout root that bind needs. When attachToParent is true, viewGroup must be non-null
        // for addView.
        View inflate = layoutInflater.inflate(R.layout.c_pt_activity_avatar_body, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

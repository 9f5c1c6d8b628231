/*
 * Inflates the welcome fragment layout and binds its single required child, the video view held in
 * bgVideo, under a ConstraintLayout root. bind does one lookup and either returns the binding or
 * throws naming the missing ID.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.login.R;

import com.quarolor.slplayer.extra.SoulVideoView;

public final class CLgFragmentWelcomeBinding implements ViewBinding {
    @NonNull
    public final SoulVideoView bgVideo;
    @NonNull
    private final ConstraintLayout rootView;

    private CLgFragmentWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull SoulVideoView bgVideo) {
        this.rootView = rootView;
        this.bgVideo = bgVideo;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CLgFragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgFragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_lg_fragment_welcome, parent, false);
        // Needs a non-null parent when true. The root is added before bind, so a missing video
        // view throws after attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgFragmentWelcomeBinding bind(@NonNull View rootView) {
        // The field is bgVideo but the layout ID is c_lg_bg_video, so search the layout for the
        // latter when tracing this view.
        int i = R.id.c_lg_bg_video;
        SoulVideoView bgVideo = (SoulVideoView) ViewBindings.findChildViewById(rootView, i);
        if (bgVideo != null) {
            // The root must itself be a ConstraintLayout for this cast to succeed.
            return new CLgFragmentWelcomeBinding((ConstraintLayout) rootView, bgVideo);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

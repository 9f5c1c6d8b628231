/*
 * Binds item_home_video, a RelativeLayout holding a label ImageView and a JZVideoPlayerSimple.
 * bind looks up both children and returns a binding only when both exist. Both inflate overloads
 * build the tree and go through bind.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoPlayerSimple;
import cn.syvefen.android.square.R;

public final class ItemHomeVideoBinding implements ViewBinding {

    @NonNull
    public final ImageView ivLabel;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final JZVideoPlayerSimple videoPlayer;

    private ItemHomeVideoBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull JZVideoPlayerSimple jZVideoPlayerSimple) {
        this.rootView = relativeLayout;
        this.ivLabel = imageView;
        this.videoPlayer = jZVideoPlayerSimple;
    }

    @NonNull
    public static ItemHomeVideoBinding bind(@NonNull View view) {
        // If iv_label is absent, the chain stops at once and the message names iv_label.
        // videoPlayer is looked up only after iv_label succeeds.
        int id = R.id.iv_label;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.videoPlayer;
            JZVideoPlayerSimple jZVideoPlayerSimple = (JZVideoPlayerSimple) ViewBindings.findChildViewById(view, id);
            if (jZVideoPlayerSimple != null) {
                // The root must be a RelativeLayout for this cast to pass, and the player view
                // must be a JZVideoPlayerSimple.
                return new ItemHomeVideoBinding((RelativeLayout) view, imageView, jZVideoPlayerSimple);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the view is neither attached nor given parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root that bind expects. viewGroup
        // must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_home_video, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

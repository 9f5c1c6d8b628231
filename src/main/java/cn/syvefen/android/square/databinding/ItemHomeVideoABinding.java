/*
 * Binds item_home_video_a, a RelativeLayout whose children are a label image, a nested
 * RelativeLayout and a JZVideoPlayerSimple player. bind resolves the three children in order and
 * constructs the binding only when all exist. The inflate overloads just create the tree and hand
 * it to bind.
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

public final class ItemHomeVideoABinding implements ViewBinding {

    @NonNull
    public final ImageView ivLabel;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlLabel;

    @NonNull
    public final JZVideoPlayerSimple videoPlayer;

    private ItemHomeVideoABinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2, @NonNull JZVideoPlayerSimple jZVideoPlayerSimple) {
        this.rootView = relativeLayout;
        this.ivLabel = imageView;
        this.rlLabel = relativeLayout2;
        this.videoPlayer = jZVideoPlayerSimple;
    }

    @NonNull
    public static ItemHomeVideoABinding bind(@NonNull View view) {
        // On failure, id holds the last id tried. So if iv_label and rlLabel resolve but
        // videoPlayer does not, the exception message names videoPlayer.
        int id = R.id.iv_label;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.rlLabel;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.videoPlayer;
                // The cast requires the view with this id to be a JZVideoPlayerSimple or a
                // subclass of it. Any other widget type fails with ClassCastException.
                JZVideoPlayerSimple jZVideoPlayerSimple = (JZVideoPlayerSimple) ViewBindings.findChildViewById(view, id);
                if (jZVideoPlayerSimple != null) {
                    // The root must be a RelativeLayout for this cast to pass.
                    return new ItemHomeVideoABinding((RelativeLayout) view, imageView, relativeLayout, jZVideoPlayerSimple);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemHomeVideoABinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemHomeVideoABinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The tree is inflated detached, so bind receives the root RelativeLayout. Attaching to
        // viewGroup happens after inflation, so viewGroup must be non-null when attachToParent is
        // true.
        View inflate = layoutInflater.inflate(R.layout.item_home_video_a, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

/*
 * Binds c_sq_item_star_rank_post_img_or_video: the only inflate takes a parent and an attach flag,
 * creates the tree and hands it to bind, which finds the image, the GIF and video badges, the
 * count mask and its text, then builds the binding over the FrameLayout root. There is no
 * one-argument inflate here, so callers pass a parent or null themselves.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.RankPostImageView;

/** One image or video cell of a star-rank post: the picture, GIF/video badges and the "+n" count over a mask. */
public final class CSqItemStarRankPostImgOrVideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RankPostImageView imageView;
    @NonNull
    public final ImageView gifIcon;
    @NonNull
    public final ImageView videoIcon;
    /**
     * Typed as plain View, so any kind of view under count_mask binds.
     */
    @NonNull
    public final View countMask;
    @NonNull
    public final TextView countText;

    private CSqItemStarRankPostImgOrVideoBinding(@NonNull FrameLayout rootView, @NonNull RankPostImageView imageView,
            @NonNull ImageView gifIcon, @NonNull ImageView videoIcon, @NonNull View countMask, @NonNull TextView countText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.gifIcon = gifIcon;
        this.videoIcon = videoIcon;
        this.countMask = countMask;
        this.countText = countText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqItemStarRankPostImgOrVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.c_sq_item_star_rank_post_img_or_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqItemStarRankPostImgOrVideoBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block keeps the last assigned id on break; if gif_icon is missing, imageView
        // is found and dropped, and the exception names gif_icon.
        missingId: {
            id = R.id.image_view;
            RankPostImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.gif_icon;
            ImageView gifIcon = ViewBindings.findChildViewById(rootView, id);
            if (gifIcon == null) {
                break missingId;
            }
            id = R.id.video_icon;
            ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
            if (videoIcon == null) {
                break missingId;
            }
            id = R.id.count_mask;
            View countMask = ViewBindings.findChildViewById(rootView, id);
            if (countMask == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            // Reached only with all five views present; a root that is not a FrameLayout throws
            // ClassCastException here.
            return new CSqItemStarRankPostImgOrVideoBinding((FrameLayout) rootView, imageView, gifIcon, videoIcon, countMask, countText);
        }
        // The id is turned into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

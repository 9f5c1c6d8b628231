/*
 * Holds typed references to the views of the media preview layout so callers reach them without
 * repeated id lookups. The one-argument inflate delegates to the three-argument one, which builds
 * the view tree and hands its root to bind. bind looks up eleven child views by id and passes them
 * with the root to the private constructor. Every field is final and set once, and a missing child
 * makes bind throw instead of returning a partly filled binding.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.view.RoundCornerImageView;
import cn.syvefen.android.square.R;

public final class LayoutPublishMediaPreviewBinding implements ViewBinding {
    /**
     * The top RelativeLayout of the inflated tree, reachable only through getRoot, while the child
     * views are public fields.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout checkmarkLayout;

    @NonNull
    public final FrameLayout flEdit;

    @NonNull
    public final FrameLayout flPbVideo;

    @NonNull
    public final FrameLayout flShaddow;

    @NonNull
    public final TextView gifMark;

    @NonNull
    public final RoundCornerImageView imageviewPhoto;

    @NonNull
    public final ImageView ivMask;

    @NonNull
    public final ImageView mediaDelete;

    @NonNull
    public final TextView videoDuration;

    @NonNull
    public final TextView videoMark;

    @NonNull
    public final FrameLayout wrapLayout;

    private LayoutPublishMediaPreviewBinding(@NonNull RelativeLayout rootView,
                                             @NonNull RelativeLayout checkmarkLayout, @NonNull FrameLayout flEdit,
                                             @NonNull FrameLayout flPbVideo, @NonNull FrameLayout flShaddow,
                                             @NonNull TextView gifMark, @NonNull RoundCornerImageView imageviewPhoto,
                                             @NonNull ImageView ivMask, @NonNull ImageView mediaDelete,
                                             @NonNull TextView videoDuration, @NonNull TextView videoMark,
                                             @NonNull FrameLayout wrapLayout) {
        this.rootView = rootView;
        this.checkmarkLayout = checkmarkLayout;
        this.flEdit = flEdit;
        this.flPbVideo = flPbVideo;
        this.flShaddow = flShaddow;
        this.gifMark = gifMark;
        this.imageviewPhoto = imageviewPhoto;
        this.ivMask = ivMask;
        this.mediaDelete = mediaDelete;
        this.videoDuration = videoDuration;
        this.videoMark = videoMark;
        this.wrapLayout = wrapLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPublishMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not
        // attached; the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPublishMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent; parent only supplies layout params, and attaching is done below.
        View root = inflater.inflate(R.layout.layout_publish_media_preview, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPublishMediaPreviewBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the error names the view that is missing.
        int id;
        // Each failed lookup breaks to the throw below, so reaching the return means all eleven
        // views were found. Only the first missing id in this order is reported: if both gif_mark
        // and video_mark are absent, the message names gif_mark.
        missingId:
        {
            id = R.id.checkmarkLayout;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has the id; a view of another class under this id throws ClassCastException instead.
            RelativeLayout checkmarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkmarkLayout == null) {
                break missingId;
            }

            id = R.id.fl_edit;
            FrameLayout flEdit = ViewBindings.findChildViewById(rootView, id);
            if (flEdit == null) {
                break missingId;
            }

            id = R.id.fl_pb_video;
            FrameLayout flPbVideo = ViewBindings.findChildViewById(rootView, id);
            if (flPbVideo == null) {
                break missingId;
            }

            id = R.id.fl_shaddow;
            FrameLayout flShaddow = ViewBindings.findChildViewById(rootView, id);
            if (flShaddow == null) {
                break missingId;
            }

            id = R.id.gif_mark;
            TextView gifMark = ViewBindings.findChildViewById(rootView, id);
            if (gifMark == null) {
                break missingId;
            }

            id = R.id.imageview_photo;
            RoundCornerImageView imageviewPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imageviewPhoto == null) {
                break missingId;
            }

            id = R.id.iv_mask;
            ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
            if (ivMask == null) {
                break missingId;
            }

            id = R.id.media_delete;
            ImageView mediaDelete = ViewBindings.findChildViewById(rootView, id);
            if (mediaDelete == null) {
                break missingId;
            }

            id = R.id.video_duration;
            TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
            if (videoDuration == null) {
                break missingId;
            }

            id = R.id.video_mark;
            TextView videoMark = ViewBindings.findChildViewById(rootView, id);
            if (videoMark == null) {
                break missingId;
            }

            id = R.id.wrap_layout;
            FrameLayout wrapLayout = ViewBindings.findChildViewById(rootView, id);
            if (wrapLayout == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new LayoutPublishMediaPreviewBinding((RelativeLayout) rootView, checkmarkLayout, flEdit,
                    flPbVideo, flShaddow, gifMark, imageviewPhoto, ivMask, mediaDelete, videoDuration, videoMark,
                    wrapLayout);
        }
        // id still holds the id whose lookup failed, and getResourceName turns it into a readable
        // package-qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking a required view therefore fails here at bind time, not later at first
        // use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

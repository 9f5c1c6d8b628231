/*
 * Binds the views of one media preview tile: the photo, the delete button, the gif mark, the video
 * mark and duration, and two mark layouts. inflate loads the layout and hands its root to bind.
 * bind looks up the seven children by id and, when all are found, casts the root to a FrameLayout
 * and builds a holder of final fields in which container and the root are the same object. A
 * lookup returning null stops bind with a NullPointerException that names the id tried last, so a
 * holder never carries a null child.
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


public final class LayoutFirstPublishMediaPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Same object as rootView; bind passes the cast root for both.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView gifMark;
    @NonNull
    public final ImageView photo;
    @NonNull
    public final FrameLayout markLayout;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final TextView videoDuration;
    @NonNull
    public final TextView videoMark;
    @NonNull
    public final FrameLayout videoMarkLayout;

    /**
     * Private, so a holder exists only once bind has found every view.
     */
    private LayoutFirstPublishMediaPreviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull TextView gifMark, @NonNull ImageView photo, @NonNull FrameLayout markLayout, @NonNull ImageView deleteButton, @NonNull TextView videoDuration, @NonNull TextView videoMark, @NonNull FrameLayout videoMarkLayout) {
        this.rootView = rootView;
        this.container = container;
        this.gifMark = gifMark;
        this.photo = photo;
        this.markLayout = markLayout;
        this.deleteButton = deleteButton;
        this.videoDuration = videoDuration;
        this.videoMark = videoMark;
        this.videoMarkLayout = videoMarkLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFirstPublishMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFirstPublishMediaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to the inflater only so the root gets layout params for it. addView
        // below attaches the root, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_first_publish_media_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFirstPublishMediaPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go in the order of the id names. If several views are absent, the first in this
        // order is reported; for example, with both gif_mark and media_delete missing, the message
        // names R.id.gif_mark.
        missingId: {
            id = R.id.gif_mark;
            TextView gifMark = ViewBindings.findChildViewById(rootView, id);
            if (gifMark == null) {
                break missingId;
            }

            id = R.id.imageview_photo;
            ImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.markLayout;
            FrameLayout markLayout = ViewBindings.findChildViewById(rootView, id);
            if (markLayout == null) {
                break missingId;
            }

            id = R.id.media_delete;
            ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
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

            id = R.id.videoMarkLayout;
            FrameLayout videoMarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoMarkLayout == null) {
                break missingId;
            }

            // The cast comes after all seven lookups. A missing child is therefore reported before
            // a root of the wrong type would raise a ClassCastException.
            FrameLayout container = (FrameLayout) rootView;
            // Three TextViews, two ImageViews and three FrameLayouts go in by position, so
            // swapping two of the same type would compile but bind the wrong views.
            return new LayoutFirstPublishMediaPreviewBinding(container, container, gifMark, photo,
                    markLayout, deleteButton, videoDuration, videoMark, videoMarkLayout);
        }
        // Reached only by break. The message carries the resource name, for example the one for
        // R.id.video_mark.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the chat media-history grid item, whose root is a FrameLayout holding a photo, a selection
 * shadow, a checkmark with its container, a date and GIF and video-play marks. inflate creates the
 * tree from R.layout.c_ct_item_chat_media_history and passes it to bind. bind checks eight child
 * ids in order and throws on the first one absent. The root itself is stored twice, once as the
 * private rootLayout returned by getRoot and once as the public mediaRoot field, and neither comes
 * from an id lookup.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.platform.view.RoundSquaredImageView;

public final class CCtItemChatMediaHistoryBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as mediaRoot.
     */
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView checkmark;
    @NonNull
    public final FrameLayout checkmarkLayout;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView gifMark;
    @NonNull
    public final RoundSquaredImageView photo;
    @NonNull
    public final FrameLayout mediaLayout;
    @NonNull
    public final RoundSquaredImageView selectedShadow;
    @NonNull
    public final TextView videoPlayMark;
    /**
     * Set from the cast rootView in bind, so it is identical to getRoot() and needs no id in the
     * layout.
     */
    @NonNull
    public final FrameLayout mediaRoot;

    private CCtItemChatMediaHistoryBinding(@NonNull FrameLayout rootLayout,
                                           @NonNull TextView checkmark, @NonNull FrameLayout checkmarkLayout,
                                           @NonNull TextView date, @NonNull TextView gifMark,
                                           @NonNull RoundSquaredImageView photo, @NonNull FrameLayout mediaLayout,
                                           @NonNull RoundSquaredImageView selectedShadow, @NonNull TextView videoPlayMark,
                                           @NonNull FrameLayout mediaRoot) {
        this.rootLayout = rootLayout;
        this.checkmark = checkmark;
        this.checkmarkLayout = checkmarkLayout;
        this.date = date;
        this.gifMark = gifMark;
        this.photo = photo;
        this.mediaLayout = mediaLayout;
        this.selectedShadow = selectedShadow;
        this.videoPlayMark = videoPlayMark;
        this.mediaRoot = mediaRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemChatMediaHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The root's layout_ attributes are then not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatMediaHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent; the view is added by addView below
        // rather than by the inflater.
        View root = inflater.inflate(R.layout.c_ct_item_chat_media_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatMediaHistoryBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // A break leaves id naming the missing view for the throw after the block. Success returns
        // inside the block.
        missingId: {
            id = R.id.checkmark;
            TextView checkmark = ViewBindings.findChildViewById(rootView, id);
            if (checkmark == null) {
                break missingId;
            }

            // checkmark and checkmarkLayout are looked up separately. The layout must contain both
            // ids, whatever their nesting, because the search covers all descendants below
            // rootView.
            id = R.id.checkmarkLayout;
            FrameLayout checkmarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkmarkLayout == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.gif_mark;
            TextView gifMark = ViewBindings.findChildViewById(rootView, id);
            if (gifMark == null) {
                break missingId;
            }

            // The field name photo differs from the id imageview_photo. Renaming either one must
            // keep the other in step with the layout XML.
            id = R.id.imageview_photo;
            RoundSquaredImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.media_layout;
            FrameLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
            if (mediaLayout == null) {
                break missingId;
            }

            // Typed as RoundSquaredImageView, so the view carrying selected_shadow must be of that
            // class or the assignment throws ClassCastException.
            id = R.id.selected_shadow;
            RoundSquaredImageView selectedShadow = ViewBindings.findChildViewById(rootView, id);
            if (selectedShadow == null) {
                break missingId;
            }

            id = R.id.video_play_mark;
            TextView videoPlayMark = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayMark == null) {
                break missingId;
            }

            // No lookup and no null check. A root that is not a FrameLayout fails here with
            // ClassCastException before the return.
            FrameLayout mediaRoot = (FrameLayout) rootView;

            // The same FrameLayout is passed for both rootLayout and mediaRoot.
            return new CCtItemChatMediaHistoryBinding((FrameLayout) rootView, checkmark, checkmarkLayout,
                    date, gifMark, photo, mediaLayout, selectedShadow, videoPlayMark, mediaRoot);
        }
        // Reached only via a break, so id always holds one of the eight checked ids, never the
        // root's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

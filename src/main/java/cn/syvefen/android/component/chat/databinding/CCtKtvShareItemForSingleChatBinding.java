/*
 * Binds the c_ct_ktv_share_item_for_single_chat layout, rooted in a ConstraintLayout, to typed
 * fields for a play-status image, a song thumbnail and name, and score text and image views. The
 * two inflate overloads inflate the layout and pass the root to bind, which is also usable on an
 * existing root. bind looks up seven children by id, assigns the root itself to the container
 * field, and stops at the first missing child with a NullPointerException naming its id. The
 * private constructor only receives references that bind has already checked, so every public
 * field of a binding is non-null and fixed for its lifetime.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

public final class CCtKtvShareItemForSingleChatBinding implements ViewBinding {

    /**
     * Private copy of the root; the container field refers to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imagePlayStatus;
    /**
     * Not found by id: bind casts the root into this field, so container and getRoot return the
     * same view.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView scoreLevel;
    @NonNull
    public final ImageView scoreLevelImage;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView scoreTextTitle;
    @NonNull
    public final TextView songName;
    /**
     * RoundImageView comes from the app's common view library; bind only looks it up by id and
     * casts it.
     */
    @NonNull
    public final RoundImageView songThumb;

    /**
     * Only bind calls this constructor, and the argument order must match the field order used
     * there.
     */
    private CCtKtvShareItemForSingleChatBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull ImageView imagePlayStatus,
                                                @NonNull ConstraintLayout container,
                                                @NonNull TextView scoreLevel,
                                                @NonNull ImageView scoreLevelImage,
                                                @NonNull TextView scoreText,
                                                @NonNull TextView scoreTextTitle,
                                                @NonNull TextView songName,
                                                @NonNull RoundImageView songThumb) {
        this.rootView = rootView;
        this.imagePlayStatus = imagePlayStatus;
        this.container = container;
        this.scoreLevel = scoreLevel;
        this.scoreLevelImage = scoreLevelImage;
        this.scoreText = scoreText;
        this.scoreTextTitle = scoreTextTitle;
        this.songName = songName;
        this.songThumb = songThumb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtKtvShareItemForSingleChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach; the caller is left to place the
        // returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtKtvShareItemForSingleChatBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes inflate return the new root, which bind needs; with
        // true it would return the parent and the lookups would search the wrong view.
        View root = inflater.inflate(R.layout.c_ct_ktv_share_item_for_single_chat, parent, false);
        // A true flag needs a non-null parent, since parent is dereferenced to add the root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtKtvShareItemForSingleChatBinding bind(@NonNull View rootView) {
        // Records the id of the current lookup, so the exception after the block names the view
        // that was missing.
        int id;
        // Leaving this block early through break skips the constructor; falling off its end is
        // impossible because the block ends in a return.
        missingId:
        {
            // The first lookup runs before the cast on the next step, so a root that is not a
            // ConstraintLayout is only detected after imagePlayStatus is found.
            id = R.id.imagePlayStatus;
            ImageView imagePlayStatus = ViewBindings.findChildViewById(rootView, id);
            if (imagePlayStatus == null) {
                break missingId;
            }

            // This step has no lookup, so it leaves id unchanged and cannot lead to the
            // missing-view exception.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.score_level;
            TextView scoreLevel = ViewBindings.findChildViewById(rootView, id);
            if (scoreLevel == null) {
                break missingId;
            }

            // The id name keeps its mixed case, score_level_Image, exactly as it appears in R.id;
            // changing the layout id requires changing this reference.
            id = R.id.score_level_Image;
            ImageView scoreLevelImage = ViewBindings.findChildViewById(rootView, id);
            if (scoreLevelImage == null) {
                break missingId;
            }

            id = R.id.score_text;
            TextView scoreText = ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingId;
            }

            id = R.id.score_text_title;
            TextView scoreTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (scoreTextTitle == null) {
                break missingId;
            }

            id = R.id.songName;
            TextView songName = ViewBindings.findChildViewById(rootView, id);
            if (songName == null) {
                break missingId;
            }

            // Example: with the first five lookups successful and songThumb absent, id holds
            // R.id.songThumb when the block is left, and the message reports that id.
            id = R.id.songThumb;
            RoundImageView songThumb = ViewBindings.findChildViewById(rootView, id);
            if (songThumb == null) {
                break missingId;
            }

            return new CCtKtvShareItemForSingleChatBinding((ConstraintLayout) rootView, imagePlayStatus,
                    container, scoreLevel, scoreLevelImage, scoreText, scoreTextTitle, songName, songThumb);
        }
        // getResourceName turns the stored int id into its package:type/entry name for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

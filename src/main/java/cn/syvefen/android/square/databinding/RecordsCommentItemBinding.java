/*
 * Binds the records_comment_item layout, whose root is a ConstraintLayout, to 19 typed view fields
 * covering comment text, an attached post (text, image, audio, card and extras), record containers
 * and the user header. Both inflate overloads funnel into bind, which looks up every id in a fixed
 * order and returns only when all 19 are present. A single missing view aborts the whole binding
 * with an exception naming it. Callers then hold the binding and read views from its public fields
 * rather than searching the tree again.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.square.R;

public final class RecordsCommentItemBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it already typed as a
     * ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView commentContent;

    @NonNull
    public final TextView commentSubContent;

    @NonNull
    public final LinearLayout postAudio;

    @NonNull
    public final TextView postAudioTime;

    @NonNull
    public final TextView postContent;

    /**
     * Typed as MateImageView, so the view carrying the postImage id must be that class or a
     * subclass; bind would otherwise fail at the assignment.
     */
    @NonNull
    public final MateImageView postImage;

    @NonNull
    public final CardView postLayout;

    @NonNull
    public final ImageView postOthers;

    @NonNull
    public final LinearLayout recordCommentLayout;

    @NonNull
    public final LinearLayout recordCommentReply;

    @NonNull
    public final TextView recordCommentTime;

    @NonNull
    public final TextView recordCommentTips;

    @NonNull
    public final LinearLayout recordMainContent;

    @NonNull
    public final LinearLayout recordSubContent;

    @NonNull
    public final RingAvatarView userAvatar;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView userSsr;

    @NonNull
    public final ImageView userVip;

    @NonNull
    public final ImageView videoPlay;

    /**
     * Parameters arrive in the order bind passes them, alphabetical by field name; adding a view
     * means extending this list and the bind call together, in matching positions, since many
     * neighbours share a type and a shifted argument would still compile.
     */
    private RecordsCommentItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView commentContent, @NonNull TextView commentSubContent,
            @NonNull LinearLayout postAudio, @NonNull TextView postAudioTime,
            @NonNull TextView postContent, @NonNull MateImageView postImage,
            @NonNull CardView postLayout, @NonNull ImageView postOthers,
            @NonNull LinearLayout recordCommentLayout, @NonNull LinearLayout recordCommentReply,
            @NonNull TextView recordCommentTime, @NonNull TextView recordCommentTips,
            @NonNull LinearLayout recordMainContent, @NonNull LinearLayout recordSubContent,
            @NonNull RingAvatarView userAvatar, @NonNull TextView userName,
            @NonNull ImageView userSsr, @NonNull ImageView userVip, @NonNull ImageView videoPlay) {
        this.rootView = rootView;
        this.commentContent = commentContent;
        this.commentSubContent = commentSubContent;
        this.postAudio = postAudio;
        this.postAudioTime = postAudioTime;
        this.postContent = postContent;
        this.postImage = postImage;
        this.postLayout = postLayout;
        this.postOthers = postOthers;
        this.recordCommentLayout = recordCommentLayout;
        this.recordCommentReply = recordCommentReply;
        this.recordCommentTime = recordCommentTime;
        this.recordCommentTips = recordCommentTips;
        this.recordMainContent = recordMainContent;
        this.recordSubContent = recordSubContent;
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.userSsr = userSsr;
        this.userVip = userVip;
        this.videoPlay = videoPlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordsCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container; use the
        // three-argument form when the view is headed into a known parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordsCommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root pick up layout params for
        // that parent; attaching is then done explicitly below, which throws a
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.records_comment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordsCommentItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.commentContent;
            // findChildViewById searches the root's children and their subtrees but not the root
            // itself, and its result type comes from this assignment, so a view under this id that
            // is not a TextView throws ClassCastException here.
            TextView commentContent = ViewBindings.findChildViewById(rootView, id);
            if (commentContent == null) {
                break missingId;
            }

            id = R.id.commentSubContent;
            TextView commentSubContent = ViewBindings.findChildViewById(rootView, id);
            if (commentSubContent == null) {
                break missingId;
            }

            id = R.id.postAudio;
            LinearLayout postAudio = ViewBindings.findChildViewById(rootView, id);
            if (postAudio == null) {
                break missingId;
            }

            id = R.id.postAudioTime;
            TextView postAudioTime = ViewBindings.findChildViewById(rootView, id);
            if (postAudioTime == null) {
                break missingId;
            }

            id = R.id.postContent;
            TextView postContent = ViewBindings.findChildViewById(rootView, id);
            if (postContent == null) {
                break missingId;
            }

            // Worked case: if the layout lacked postImage, the five earlier lookups succeed, id is
            // set to R.id.postImage, the null check breaks out, and the message ends with that
            // id's resource name; the report names only the first gap in this order even when
            // later views are also missing.
            id = R.id.postImage;
            MateImageView postImage = ViewBindings.findChildViewById(rootView, id);
            if (postImage == null) {
                break missingId;
            }

            id = R.id.postLayout;
            CardView postLayout = ViewBindings.findChildViewById(rootView, id);
            if (postLayout == null) {
                break missingId;
            }

            id = R.id.postOthers;
            ImageView postOthers = ViewBindings.findChildViewById(rootView, id);
            if (postOthers == null) {
                break missingId;
            }

            id = R.id.recordCommentLayout;
            LinearLayout recordCommentLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordCommentLayout == null) {
                break missingId;
            }

            id = R.id.recordCommentReply;
            LinearLayout recordCommentReply = ViewBindings.findChildViewById(rootView, id);
            if (recordCommentReply == null) {
                break missingId;
            }

            id = R.id.recordCommentTime;
            TextView recordCommentTime = ViewBindings.findChildViewById(rootView, id);
            if (recordCommentTime == null) {
                break missingId;
            }

            id = R.id.recordCommentTips;
            TextView recordCommentTips = ViewBindings.findChildViewById(rootView, id);
            if (recordCommentTips == null) {
                break missingId;
            }

            id = R.id.recordMainContent;
            LinearLayout recordMainContent = ViewBindings.findChildViewById(rootView, id);
            if (recordMainContent == null) {
                break missingId;
            }

            id = R.id.recordSubContent;
            LinearLayout recordSubContent = ViewBindings.findChildViewById(rootView, id);
            if (recordSubContent == null) {
                break missingId;
            }

            id = R.id.userAvatar;
            RingAvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The resource id is spelled userSSR while the field is userSsr; renaming either side
            // must keep this lookup in step.
            id = R.id.userSSR;
            ImageView userSsr = ViewBindings.findChildViewById(rootView, id);
            if (userSsr == null) {
                break missingId;
            }

            id = R.id.userVip;
            ImageView userVip = ViewBindings.findChildViewById(rootView, id);
            if (userVip == null) {
                break missingId;
            }

            id = R.id.videoPlay;
            ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
            if (videoPlay == null) {
                break missingId;
            }

            // Reached only when all 19 lookups succeeded; the cast additionally requires the
            // inflated root to be a ConstraintLayout.
            return new RecordsCommentItemBinding((ConstraintLayout) rootView, commentContent,
                    commentSubContent, postAudio, postAudioTime, postContent, postImage, postLayout,
                    postOthers, recordCommentLayout, recordCommentReply, recordCommentTime,
                    recordCommentTips, recordMainContent, recordSubContent, userAvatar, userName,
                    userSsr, userVip, videoPlay);
        }
        // getResourceName turns the numeric id back into its package:type/entry name, so the
        // message identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

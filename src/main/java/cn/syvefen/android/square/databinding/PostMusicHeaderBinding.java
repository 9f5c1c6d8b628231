/*
 * Wraps the post_music_header layout, which binds twelve children by id plus the root
 * LinearLayout. inflate builds the tree and passes it to bind. bind looks up each child in a fixed
 * order and passes all thirteen views to the private constructor; contentLayout is taken from the
 * root itself. Several fields are named differently from their ids (for example userAvatar comes
 * from soul_header and likeAnimation from lotLike), so edits to the layout must be matched by id,
 * not by field name.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import com.airbnb.lottie.LottieAnimationView;
import com.vanniktech.emoji.EmojiTextView;
import cn.syvefen.android.square.R;

public final class PostMusicHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RelativeLayout detailNomoreLayout;

    @NonNull
    public final ImageView detailNomoreEmpty;

    /**
     * Same object as root, because bind assigns rootView directly. The root's own id plays no part
     * here.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView itemCommentFollowNum;

    @NonNull
    public final TextView itemCommentName;

    @NonNull
    public final TextView itemCommentTime;

    /**
     * Filled from the id ivSsr.
     */
    @NonNull
    public final ImageView ssrIcon;

    @NonNull
    public final ImageView vipIcon;

    /**
     * Filled from the id lotLike.
     */
    @NonNull
    public final LottieAnimationView likeAnimation;

    @NonNull
    public final View segmentingLine;

    /**
     * Filled from the id soul_header.
     */
    @NonNull
    public final RingAvatarView userAvatar;

    @NonNull
    public final EmojiTextView tvContent;

    @NonNull
    public final TextView replyTitle;

    /**
     * Parameter order must match the argument order in bind. Three TextViews and two ImageViews
     * sit side by side, so swapping two of them still compiles but binds the wrong views.
     */
    private PostMusicHeaderBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout detailNomoreLayout, @NonNull ImageView detailNomoreEmpty, @NonNull LinearLayout contentLayout, @NonNull TextView itemCommentFollowNum, @NonNull TextView itemCommentName, @NonNull TextView itemCommentTime, @NonNull ImageView ssrIcon, @NonNull ImageView vipIcon, @NonNull LottieAnimationView likeAnimation, @NonNull View segmentingLine, @NonNull RingAvatarView userAvatar, @NonNull EmojiTextView tvContent, @NonNull TextView replyTitle) {
        this.root = rootView;
        this.detailNomoreLayout = detailNomoreLayout;
        this.detailNomoreEmpty = detailNomoreEmpty;
        this.contentLayout = contentLayout;
        this.itemCommentFollowNum = itemCommentFollowNum;
        this.itemCommentName = itemCommentName;
        this.itemCommentTime = itemCommentTime;
        this.ssrIcon = ssrIcon;
        this.vipIcon = vipIcon;
        this.likeAnimation = likeAnimation;
        this.segmentingLine = segmentingLine;
        this.userAvatar = userAvatar;
        this.tvContent = tvContent;
        this.replyTitle = replyTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PostMusicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostMusicHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the inflated root. The manual addView
        // below means attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.post_music_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostMusicHeaderBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // The twelve lookups run in declaration order and stop at the first absent child. If
        // item_comment_time is absent, the error names it even though the five lookups before it
        // succeeded, and nothing after it is checked.
        missingId: {
            id = R.id.detail_nomore;
            RelativeLayout detailNomoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailNomoreLayout == null) {
                break missingId;
            }

            id = R.id.detail_nomore_empty;
            ImageView detailNomoreEmpty = ViewBindings.findChildViewById(rootView, id);
            if (detailNomoreEmpty == null) {
                break missingId;
            }

            // No lookup, so id still holds detail_nomore_empty. It is overwritten on the next line
            // before any further failure can be reported.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.item_comment_follownum;
            TextView itemCommentFollowNum = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentFollowNum == null) {
                break missingId;
            }

            id = R.id.item_comment_name;
            TextView itemCommentName = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentName == null) {
                break missingId;
            }

            id = R.id.item_comment_time;
            TextView itemCommentTime = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentTime == null) {
                break missingId;
            }

            // The ImageView here is stored as ssrIcon.
            id = R.id.ivSsr;
            ImageView ssrIcon = ViewBindings.findChildViewById(rootView, id);
            if (ssrIcon == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipIcon == null) {
                break missingId;
            }

            // The lookup result is assigned straight to LottieAnimationView. A view of another
            // type under this id fails with ClassCastException, not the missing-view error.
            id = R.id.lotLike;
            LottieAnimationView likeAnimation = ViewBindings.findChildViewById(rootView, id);
            if (likeAnimation == null) {
                break missingId;
            }

            id = R.id.segmentingLine;
            View segmentingLine = ViewBindings.findChildViewById(rootView, id);
            if (segmentingLine == null) {
                break missingId;
            }

            // Bound to userAvatar. The id and the field name differ.
            id = R.id.soul_header;
            RingAvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.tv_content;
            EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_reply_title;
            TextView replyTitle = ViewBindings.findChildViewById(rootView, id);
            if (replyTitle == null) {
                break missingId;
            }

            // Argument order mirrors the constructor. The root cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new PostMusicHeaderBinding((LinearLayout) rootView, detailNomoreLayout,
                    detailNomoreEmpty, contentLayout, itemCommentFollowNum, itemCommentName,
                    itemCommentTime, ssrIcon, vipIcon, likeAnimation, segmentingLine, userAvatar,
                    tvContent, replyTitle);
        }
        // Resolves the last assigned id, which is the one whose lookup failed, to its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

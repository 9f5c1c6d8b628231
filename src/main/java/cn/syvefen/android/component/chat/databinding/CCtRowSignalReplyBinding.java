/*
 * Wraps the c_ct_row_signal_reply layout, a LinearLayout root with eighteen required views found
 * by id, in a holder with one final field per view. inflate creates the tree and passes it to
 * bind. bind looks the views up in the constructor's argument order, stops at the first one that
 * is absent and throws, and otherwise builds the holder. Because the root cast sits partway
 * through the lookups rather than at the start, the failure a caller sees for a malformed tree
 * depends on where the problem lies.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

public final class CCtRowSignalReplyBinding implements ViewBinding {
    /**
     * Returned by getRoot and also exposed as rootLayout; bind passes the same root for both.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout csSignalMessageContentCollapse;
    @NonNull
    public final ConstraintLayout csVerticalRightLayout;
    @NonNull
    public final FrameLayout flSignalVideo;
    @NonNull
    public final MateImageView imgMedia;
    @NonNull
    public final MateImageView imgPlay;
    @NonNull
    public final MateImageView imgPlayCollapse;
    @NonNull
    public final MateImageView ivHorizontalLine;
    @NonNull
    public final MateImageView ivSignalFirstImage;
    @NonNull
    public final MateImageView ivVerticalLine;
    @NonNull
    public final LinearLayout llSignalMediaLine;
    @NonNull
    public final LinearLayout llSignalMessageContentExpand;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RingAvatarView signalMessageAvatar;
    @NonNull
    public final TextView tvReplySignal;
    @NonNull
    public final TextView tvSignalCollapsedText;
    @NonNull
    public final TextView tvSignalExpandText;
    @NonNull
    public final TextView tvSignalMessageName;
    @NonNull
    public final TextView tvSignalToCollapse;
    @NonNull
    public final TextView tvSignalToExpand;

    /**
     * Parameters follow the same order as the lookups in bind, with rootLayout slotted in after
     * llSignalMessageContentExpand. Only bind calls this, after every lookup has returned
     * non-null.
     */
    private CCtRowSignalReplyBinding(@NonNull LinearLayout rootView,
            @NonNull
            ConstraintLayout csSignalMessageContentCollapse, @NonNull
            ConstraintLayout csVerticalRightLayout, @NonNull
            FrameLayout flSignalVideo, @NonNull
            MateImageView imgMedia, @NonNull
            MateImageView imgPlay, @NonNull
            MateImageView imgPlayCollapse, @NonNull
            MateImageView ivHorizontalLine, @NonNull
            MateImageView ivSignalFirstImage, @NonNull
            MateImageView ivVerticalLine, @NonNull
            LinearLayout llSignalMediaLine, @NonNull
            LinearLayout llSignalMessageContentExpand, @NonNull
            LinearLayout rootLayout, @NonNull
            RingAvatarView signalMessageAvatar, @NonNull
            TextView tvReplySignal, @NonNull
            TextView tvSignalCollapsedText, @NonNull
            TextView tvSignalExpandText, @NonNull
            TextView tvSignalMessageName, @NonNull
            TextView tvSignalToCollapse, @NonNull
            TextView tvSignalToExpand) {
        this.rootView = rootView;
        this.csSignalMessageContentCollapse = csSignalMessageContentCollapse;
        this.csVerticalRightLayout = csVerticalRightLayout;
        this.flSignalVideo = flSignalVideo;
        this.imgMedia = imgMedia;
        this.imgPlay = imgPlay;
        this.imgPlayCollapse = imgPlayCollapse;
        this.ivHorizontalLine = ivHorizontalLine;
        this.ivSignalFirstImage = ivSignalFirstImage;
        this.ivVerticalLine = ivVerticalLine;
        this.llSignalMediaLine = llSignalMediaLine;
        this.llSignalMessageContentExpand = llSignalMessageContentExpand;
        this.rootLayout = rootLayout;
        this.signalMessageAvatar = signalMessageAvatar;
        this.tvReplySignal = tvReplySignal;
        this.tvSignalCollapsedText = tvSignalCollapsedText;
        this.tvSignalExpandText = tvSignalExpandText;
        this.tvSignalMessageName = tvSignalMessageName;
        this.tvSignalToCollapse = tvSignalToCollapse;
        this.tvSignalToExpand = tvSignalToExpand;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRowSignalReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowSignalReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the call returns the row itself, and the parent, if
        // given, only shapes the layout params. Attaching happens separately with addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_row_signal_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowSignalReplyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.cs_signal_message_content_collapse;
            // findChildViewById is generic in its return type, so this assignment casts the found
            // view to ConstraintLayout; a view with this id but another class throws
            // ClassCastException here rather than being reported as missing.
            ConstraintLayout csSignalMessageContentCollapse = ViewBindings.findChildViewById(rootView, id);
            if (csSignalMessageContentCollapse == null) {
                break missingId;
            }
            id = R.id.cs_vertical_right_layout;
            ConstraintLayout csVerticalRightLayout = ViewBindings.findChildViewById(rootView, id);
            if (csVerticalRightLayout == null) {
                break missingId;
            }
            id = R.id.fl_signal_video;
            FrameLayout flSignalVideo = ViewBindings.findChildViewById(rootView, id);
            if (flSignalVideo == null) {
                break missingId;
            }
            id = R.id.img_media;
            MateImageView imgMedia = ViewBindings.findChildViewById(rootView, id);
            if (imgMedia == null) {
                break missingId;
            }
            id = R.id.img_play;
            MateImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
            if (imgPlay == null) {
                break missingId;
            }
            id = R.id.img_play_collapse;
            MateImageView imgPlayCollapse = ViewBindings.findChildViewById(rootView, id);
            if (imgPlayCollapse == null) {
                break missingId;
            }
            id = R.id.iv_horizontal_line;
            MateImageView ivHorizontalLine = ViewBindings.findChildViewById(rootView, id);
            if (ivHorizontalLine == null) {
                break missingId;
            }
            id = R.id.iv_signal_first_image;
            MateImageView ivSignalFirstImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSignalFirstImage == null) {
                break missingId;
            }
            id = R.id.iv_vertical_line;
            MateImageView ivVerticalLine = ViewBindings.findChildViewById(rootView, id);
            if (ivVerticalLine == null) {
                break missingId;
            }
            id = R.id.ll_signal_media_line;
            LinearLayout llSignalMediaLine = ViewBindings.findChildViewById(rootView, id);
            if (llSignalMediaLine == null) {
                break missingId;
            }
            id = R.id.ll_signal_message_content_expand;
            LinearLayout llSignalMessageContentExpand = ViewBindings.findChildViewById(rootView, id);
            if (llSignalMessageContentExpand == null) {
                break missingId;
            }
            // The root is cast only after the first eleven lookups. A root that is not a
            // LinearLayout and also lacks, say, fl_signal_video therefore throws the missing-view
            // NullPointerException for fl_signal_video instead of ClassCastException. rootLayout
            // is the root itself and needs no null check.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.signal_message_avatar;
            // As before, id is set ahead of the lookup; if both signal_message_avatar and
            // tv_signal_to_expand are absent, the break leaves id at signal_message_avatar, the
            // earlier of the two.
            RingAvatarView signalMessageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (signalMessageAvatar == null) {
                break missingId;
            }
            id = R.id.tv_reply_signal;
            TextView tvReplySignal = ViewBindings.findChildViewById(rootView, id);
            if (tvReplySignal == null) {
                break missingId;
            }
            id = R.id.tv_signal_collapsed_text;
            TextView tvSignalCollapsedText = ViewBindings.findChildViewById(rootView, id);
            if (tvSignalCollapsedText == null) {
                break missingId;
            }
            id = R.id.tv_signal_expand_text;
            TextView tvSignalExpandText = ViewBindings.findChildViewById(rootView, id);
            if (tvSignalExpandText == null) {
                break missingId;
            }
            id = R.id.tv_signal_message_name;
            TextView tvSignalMessageName = ViewBindings.findChildViewById(rootView, id);
            if (tvSignalMessageName == null) {
                break missingId;
            }
            id = R.id.tv_signal_to_collapse;
            TextView tvSignalToCollapse = ViewBindings.findChildViewById(rootView, id);
            if (tvSignalToCollapse == null) {
                break missingId;
            }
            id = R.id.tv_signal_to_expand;
            TextView tvSignalToExpand = ViewBindings.findChildViewById(rootView, id);
            if (tvSignalToExpand == null) {
                break missingId;
            }
            // All eighteen lookups and the root cast have succeeded at this point, and the root is
            // passed both as rootView and as rootLayout.
            return new CCtRowSignalReplyBinding((LinearLayout) rootView, csSignalMessageContentCollapse, csVerticalRightLayout, flSignalVideo, imgMedia, imgPlay, imgPlayCollapse, ivHorizontalLine, ivSignalFirstImage, ivVerticalLine, llSignalMediaLine, llSignalMessageContentExpand, rootLayout, signalMessageAvatar, tvReplySignal, tvSignalCollapsedText, tvSignalExpandText, tvSignalMessageName, tvSignalToCollapse, tvSignalToExpand);
        }
        // Only a break reaches here, so id is the one resource that was not found; getResourceName
        // turns it into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

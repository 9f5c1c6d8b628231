/*
 * Binds the views of one inflated layout (a FrameLayout root holding an image, text labels, an
 * extra-info row and three small avatar images) into typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads lead to bind. bind resolves each child by id in
 * a fixed order and builds the instance only when all twelve are found. A missing child aborts the
 * whole bind with a NullPointerException naming the first absent id, so a returned binding always
 * has every field set, each reference assigned once in the constructor.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;


public final class CMidLayoutCommonViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final MateImageView ivImage;
    @NonNull
    public final LinearLayout layoutExtraInfo;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final RelativeLayout layoutSmallAvatar;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvFlag;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final MateImageView vAvatarFirst;
    @NonNull
    public final MateImageView vAvatarSecond;
    @NonNull
    public final MateImageView vAvatarThird;

    /**
     * Private, so bind is the only caller and every argument has already passed its null check
     * there.
     */
    private CMidLayoutCommonViewBinding(@NonNull FrameLayout rootLayout,
            @NonNull MateImageView ivImage, @NonNull LinearLayout layoutExtraInfo,
            @NonNull ConstraintLayout layoutRoot, @NonNull RelativeLayout layoutSmallAvatar,
            @NonNull TextView tvAction, @NonNull TextView tvContent, @NonNull TextView tvDesc,
            @NonNull TextView tvFlag, @NonNull TextView tvTitle, @NonNull MateImageView vAvatarFirst,
            @NonNull MateImageView vAvatarSecond, @NonNull MateImageView vAvatarThird) {
        this.rootLayout = rootLayout;
        this.ivImage = ivImage;
        this.layoutExtraInfo = layoutExtraInfo;
        this.layoutRoot = layoutRoot;
        this.layoutSmallAvatar = layoutSmallAvatar;
        this.tvAction = tvAction;
        this.tvContent = tvContent;
        this.tvDesc = tvDesc;
        this.tvFlag = tvFlag;
        this.tvTitle = tvTitle;
        this.vAvatarFirst = vAvatarFirst;
        this.vAvatarSecond = vAvatarSecond;
        this.vAvatarThird = vAvatarThird;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CMidLayoutCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CMidLayoutCommonViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater returns the layout's own root rather than parent,
        // which bind needs; the parent, when given, only supplies layout params and attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.c_mid_layout_common_view, parent, false);
        // Precondition: attachToParent true needs a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CMidLayoutCommonViewBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the first missing view.
        int id;
        // Each null lookup breaks out of this labelled block, and the success path returns from
        // inside it, so falling out of the block always means a view was missing. Lookups run in
        // the order below: if tv_desc and tv_title are both absent, tv_desc is the one reported.
        missingId: {
            id = R.id.iv_image;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no view has the id.
            MateImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.layout_extra_info;
            LinearLayout layoutExtraInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutExtraInfo == null) {
                break missingId;
            }

            id = R.id.layout_root;
            ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }

            id = R.id.layout_small_avatar;
            RelativeLayout layoutSmallAvatar = ViewBindings.findChildViewById(rootView, id);
            if (layoutSmallAvatar == null) {
                break missingId;
            }

            id = R.id.tv_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_flag;
            TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvFlag == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_avatar_first;
            MateImageView vAvatarFirst = ViewBindings.findChildViewById(rootView, id);
            if (vAvatarFirst == null) {
                break missingId;
            }

            id = R.id.v_avatar_second;
            MateImageView vAvatarSecond = ViewBindings.findChildViewById(rootView, id);
            if (vAvatarSecond == null) {
                break missingId;
            }

            id = R.id.v_avatar_third;
            MateImageView vAvatarThird = ViewBindings.findChildViewById(rootView, id);
            if (vAvatarThird == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout; any other root type fails here
            // with ClassCastException instead of the missing-id error.
            return new CMidLayoutCommonViewBinding((FrameLayout) rootView, ivImage,
                    layoutExtraInfo, layoutRoot, layoutSmallAvatar, tvAction, tvContent, tvDesc,
                    tvFlag, tvTitle, vAvatarFirst, vAvatarSecond, vAvatarThird);
        }
        // Turns the int id into its full resource name, of the form package:id/tv_action when
        // tv_action is the missing view, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

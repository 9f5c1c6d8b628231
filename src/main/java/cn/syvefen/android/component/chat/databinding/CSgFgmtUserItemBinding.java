/*
 * Holds typed references to the views of the c_sg_fgmt_user_item layout so callers can reach them
 * without their own lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each child by id, stops at the first one that is absent, and otherwise hands them
 * all to the private constructor. bind can also be called on a tree that was inflated elsewhere.
 * The root ConstraintLayout is returned by getRoot and is also exposed as contentLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

public final class CSgFgmtUserItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout userInfoLayout;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final ImageView ivSex;

    /**
     * Refers to the same object as rootView, because bind passes the cast root for both
     * parameters.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView tvChat;

    @NonNull
    public final TextView tvFocus;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvOtherInfo;

    @NonNull
    public final View vTextBottomLine;

    private CSgFgmtUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout userInfoLayout,
            @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivSex, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView tvChat, @NonNull TextView tvFocus, @NonNull TextView tvNickName,
            @NonNull TextView tvOtherInfo, @NonNull View vTextBottomLine) {
        this.rootView = rootView;
        this.userInfoLayout = userInfoLayout;
        this.ivAvatar = ivAvatar;
        this.ivSex = ivSex;
        this.contentLayout = contentLayout;
        this.tvChat = tvChat;
        this.tvFocus = tvFocus;
        this.tvNickName = tvNickName;
        this.tvOtherInfo = tvOtherInfo;
        this.vTextBottomLine = vTextBottomLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSgFgmtUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSgFgmtUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root and not the parent,
        // which is what bind needs. The view is added by hand afterwards. A caller that passes
        // true must also supply a non-null parent.
        View root = inflater.inflate(R.layout.c_sg_fgmt_user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSgFgmtUserItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup. After a break, it still names the view that was not found,
        // and the message reports that view. Only the first missing view in this lookup order is
        // reported.
        int id;
        missingId: {
            id = R.id.cl_user_info;
            // findChildViewById searches only below rootView. The result type comes from the
            // variable it is assigned to, so a view with this id but another type throws
            // ClassCastException and not the missing-id error.
            LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (userInfoLayout == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_sex;
            ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
            if (ivSex == null) {
                break missingId;
            }

            // The root is cast and not looked up, because the child search never matches rootView
            // itself. A root that is not a ConstraintLayout throws ClassCastException here, and
            // only after the three lookups above have succeeded.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.tv_chat;
            TextView tvChat = ViewBindings.findChildViewById(rootView, id);
            if (tvChat == null) {
                break missingId;
            }

            id = R.id.tv_focus;
            TextView tvFocus = ViewBindings.findChildViewById(rootView, id);
            if (tvFocus == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tv_other_info;
            TextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherInfo == null) {
                break missingId;
            }

            id = R.id.v_text_bottom_line;
            View vTextBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (vTextBottomLine == null) {
                break missingId;
            }

            return new CSgFgmtUserItemBinding(contentLayout, userInfoLayout, ivAvatar, ivSex, contentLayout,
                    tvChat, tvFocus, tvNickName, tvOtherInfo, vTextBottomLine);
        }
        // Reached only through a break. getResourceName gives the "package:type/entry" form that
        // is shown in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the select-friend title bar layout. `inflate` builds the tree and hands the root to
 * `bind`. `bind` looks up five child views in a fixed order and stops at the first one that is
 * absent. `container` is not looked up: it is the root cast to FrameLayout, so `container` and
 * `getRoot` return the same view. Callers use the public final fields; a layout missing any
 * looked-up id makes `bind` throw instead of returning a holder.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutTitlebarSelectFriendBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView fansBack;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView ivSearch;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TextView textMsgTitle;

    @NonNull
    public final TextView tvConfirm;

    private CCtLayoutTitlebarSelectFriendBinding(@NonNull FrameLayout rootView, @NonNull ImageView fansBack,
            @NonNull FrameLayout container, @NonNull TextView ivSearch, @NonNull ImageView ivShare,
            @NonNull TextView textMsgTitle, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.fansBack = fansBack;
        this.container = container;
        this.ivSearch = ivSearch;
        this.ivShare = ivShare;
        this.textMsgTitle = textMsgTitle;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutTitlebarSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and the
        // caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutTitlebarSelectFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root params derived from parent,
        // while returning the inflated root itself for `bind`; attaching happens afterward only if
        // asked.
        View root = inflater.inflate(R.layout.c_ct_layout_titlebar_select_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutTitlebarSelectFriendBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so a missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.fans_back;
            ImageView fansBack = ViewBindings.findChildViewById(rootView, id);
            if (fansBack == null) {
                break missingId;
            }

            // Taken from rootView by cast, not by lookup, so it can never cause the missing-id
            // path; a root that is not a FrameLayout throws ClassCastException here, after
            // fans_back has been found.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.ivSearch;
            TextView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.text_msg_title;
            TextView textMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (textMsgTitle == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            return new CCtLayoutTitlebarSelectFriendBinding((FrameLayout) rootView, fansBack, container,
                    ivSearch, ivShare, textMsgTitle, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The order is fans_back, ivSearch, ivShare, text_msg_title, tv_confirm, and the block
        // breaks at the first null. For example, if both ivShare and tv_confirm were missing, the
        // message would name ivShare.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps one inflated chat-history row layout and hands out typed references to its child views, so
 * callers read fields instead of calling findViewById. Both inflate overloads inflate the layout,
 * optionally attach it, and pass the root to bind, where every lookup and check happens. bind
 * looks up each view in a fixed order and stops at the first id that is absent, throwing an
 * exception that names it. The root is stored twice, as rootView behind getRoot and as the public
 * captureTouchLayout, and both refer to the same object.
 */
package cn.syvefen.android.component.chat.databinding;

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
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.view.CaptureTouchRelativeLayout;

import com.vanniktech.emoji.EmojiTextView;

/**
 * Instances come only from bind, because the constructor is private; every field is set once there
 * and is non-null afterward.
 */
public final class CCtMsgEaseRowChatHistoryBinding implements ViewBinding {
    /**
     * Root of the inflated row; getRoot returns it typed as CaptureTouchRelativeLayout rather than
     * as a plain View.
     */
    @NonNull
    private final CaptureTouchRelativeLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final RelativeLayout avatarContainer;

    @NonNull
    public final ImageView checkBox;

    /**
     * Same object as rootView: bind fills it by casting the root rather than by searching for it.
     */
    @NonNull
    public final CaptureTouchRelativeLayout captureTouchLayout;

    @NonNull
    public final ImageView ivSex;

    @NonNull
    public final RelativeLayout listIteaseLayout;

    @NonNull
    public final TextView mentioned;

    @NonNull
    public final EmojiTextView message;

    @NonNull
    public final LinearLayout messageContainer;

    @NonNull
    public final ImageView msgState;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView tvExtNotice;

    @NonNull
    public final TextView unreadMsgNumber;

    @NonNull
    public final View vTextBottomLine;

    private CCtMsgEaseRowChatHistoryBinding(
        @NonNull CaptureTouchRelativeLayout rootView, @NonNull RingAvatarView avatar,
        @NonNull RelativeLayout avatarContainer, @NonNull ImageView checkBox,
        @NonNull CaptureTouchRelativeLayout captureTouchLayout, @NonNull ImageView ivSex,
        @NonNull RelativeLayout listIteaseLayout, @NonNull TextView mentioned,
        @NonNull EmojiTextView message, @NonNull LinearLayout messageContainer,
        @NonNull ImageView msgState, @NonNull TextView name,
        @NonNull TextView time, @NonNull TextView tvExtNotice,
        @NonNull TextView unreadMsgNumber,
        @NonNull View vTextBottomLine) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.checkBox = checkBox;
        this.captureTouchLayout = captureTouchLayout;
        this.ivSex = ivSex;
        this.listIteaseLayout = listIteaseLayout;
        this.mentioned = mentioned;
        this.message = message;
        this.messageContainer = messageContainer;
        this.msgState = msgState;
        this.name = name;
        this.time = time;
        this.tvExtNotice = tvExtNotice;
        this.unreadMsgNumber = unreadMsgNumber;
        this.vTextBottomLine = vTextBottomLine;
    }

    @Override
    @NonNull
    public CaptureTouchRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtMsgEaseRowChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtMsgEaseRowChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params; the
        // addView below does the attaching, which means attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.c_ct_msg_ease_row_chat_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtMsgEaseRowChatHistoryBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that could not be found.
        int id;
        // Each lookup assigns id first, so a break leaves id naming the view that failed; only the
        // final return leaves the block without reaching the throw below.
        missingId: {
            id = R.id.avatar;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no view carries the id.
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_container;
            RelativeLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.check_box;
            ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.iv_sex;
            ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
            if (ivSex == null) {
                break missingId;
            }

            id = R.id.list_itease_layout;
            RelativeLayout listIteaseLayout = ViewBindings.findChildViewById(rootView, id);
            if (listIteaseLayout == null) {
                break missingId;
            }

            id = R.id.mentioned;
            TextView mentioned = ViewBindings.findChildViewById(rootView, id);
            if (mentioned == null) {
                break missingId;
            }

            id = R.id.message;
            EmojiTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.messageContainer;
            LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageContainer == null) {
                break missingId;
            }

            id = R.id.msg_state;
            ImageView msgState = ViewBindings.findChildViewById(rootView, id);
            if (msgState == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root cannot be found by findChildViewById, which skips the root, so it is taken
            // by cast instead. A root of another type throws ClassCastException here, before the
            // time lookup runs, even if later ids are also absent.
            CaptureTouchRelativeLayout captureTouchLayout = (CaptureTouchRelativeLayout) rootView;

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_ext_notice;
            TextView tvExtNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvExtNotice == null) {
                break missingId;
            }

            id = R.id.unread_msg_number;
            TextView unreadMsgNumber = ViewBindings.findChildViewById(rootView, id);
            if (unreadMsgNumber == null) {
                break missingId;
            }

            id = R.id.v_text_bottom_line;
            View vTextBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (vTextBottomLine == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null, so each value handed to the
            // constructor is non-null.
            return new CCtMsgEaseRowChatHistoryBinding((CaptureTouchRelativeLayout) rootView, avatar,
                avatarContainer, checkBox, captureTouchLayout, ivSex, listIteaseLayout, mentioned,
                message, messageContainer, msgState, name, time, tvExtNotice,
                unreadMsgNumber, vTextBottomLine);
        }
        // Example: if tv_ext_notice were absent, id still holds R.id.tv_ext_notice, and the
        // message ends with that id's full resource name, of the form package:id/tv_ext_notice.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException rather than as a partial binding,
        // so callers get either all views or none.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

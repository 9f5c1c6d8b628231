/*
 * Holds typed references to the views of the dialog_limit_enjoy_gift_tip layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the tree and pass its root to bind. bind finds
 * seven children by id in a fixed order and builds the holder through the private constructor. If
 * a child is absent, it throws a NullPointerException that names the first missing id.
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

import cn.syvefen.android.chatroom.view.ChatRoomMemberAvatarLayout;
import cn.syvefen.android.component.chat.R;

public final class DialogLimitEnjoyGiftTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgTop;

    /**
     * Filled from the view with id rl_head, which must be a ChatRoomMemberAvatarLayout in the
     * layout for the typed lookup in bind to succeed.
     */
    @NonNull
    public final ChatRoomMemberAvatarLayout clHead;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance comes from bind with all children already found.
     */
    private DialogLimitEnjoyGiftTipBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
            @NonNull ImageView imgClose, @NonNull ImageView imgTop, @NonNull ChatRoomMemberAvatarLayout clHead,
            @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.imgClose = imgClose;
        this.imgTop = imgTop;
        this.clHead = clHead;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLimitEnjoyGiftTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the inflated view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLimitEnjoyGiftTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root and not the parent, so bind
        // receives the right view. Callers that pass attachToParent true must give a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_limit_enjoy_gift_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLimitEnjoyGiftTipBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup leave with break while id still holds the
        // failing id, so one throw at the end serves all seven lookups.
        missingId: {
            id = R.id.bg_view;
            // findChildViewById searches only the descendants of rootView. A view with this id
            // that is not under the root yields null and ends the bind.
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_top;
            ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
            if (imgTop == null) {
                break missingId;
            }

            id = R.id.rl_head;
            ChatRoomMemberAvatarLayout clHead = ViewBindings.findChildViewById(rootView, id);
            if (clHead == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after every child has been found. A root that is not a
            // ConstraintLayout throws ClassCastException here instead of the missing-id error.
            return new DialogLimitEnjoyGiftTipBinding((ConstraintLayout) rootView, bgView, imgClose, imgTop, clHead,
                    tvDesc, tvName, tvTitle);
        }
        // getResourceName converts the failing id into its resource name, so the message reads,
        // for example, "...:id/tv_name" when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

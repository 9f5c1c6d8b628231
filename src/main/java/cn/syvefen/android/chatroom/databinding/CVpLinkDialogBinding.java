/*
 * Binds the c_vp_link_dialog layout, whose root is a LinearLayout, to final fields for its confirm
 * text, chat room card view and close image. inflate builds the tree and passes its root to bind.
 * bind looks up the three children by id in order and creates the binding only if all of them
 * exist; otherwise it throws, naming the first missing one.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.CommonChatRoomView;

public final class CVpLinkDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final CommonChatRoomView cardView;
    @NonNull
    public final ImageView closeBtn;

    private CVpLinkDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
            @NonNull CommonChatRoomView cardView, @NonNull ImageView closeBtn) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.cardView = cardView;
        this.closeBtn = closeBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the result is the layout's own root; a given parent only
        // provides layout params. Attaching happens through addView below, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.c_vp_link_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLinkDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cardView;
            // Runs only after btn_confirm was found. When several ids are missing, the exception
            // names the earliest in the order btn_confirm, cardView, close_btn.
            CommonChatRoomView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all three lookups succeed, so a root of
            // another class gives ClassCastException here rather than the missing-view exception.
            return new CVpLinkDialogBinding((LinearLayout) rootView, btnConfirm, cardView, closeBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of a comment input layout that has no avatar. inflate loads the layout and hands
 * the root to bind. bind finds the send text, the edit box and the gift icon by id and stores
 * them, with the root, in a holder of final fields. A missing view stops bind with a
 * NullPointerException that names its id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.ui.SizeChangeLayout;
import cn.syvefen.android.square.view.MyEditText;
import cn.syvefen.android.square.R;

public final class LayoutCommentMediaMenuEdittextBinding implements ViewBinding {
    /**
     * Same object as container; bind passes the cast root for both.
     */
    @NonNull
    private final SizeChangeLayout rootView;
    @NonNull
    public final SizeChangeLayout container;
    @NonNull
    public final MyEditText editText;
    @NonNull
    public final TextView sendButton;
    @NonNull
    public final ImageView sendGift;

    private LayoutCommentMediaMenuEdittextBinding(@NonNull SizeChangeLayout rootView, @NonNull SizeChangeLayout container, @NonNull MyEditText editText, @NonNull TextView sendButton, @NonNull ImageView sendGift) {
        this.rootView = rootView;
        this.container = container;
        this.editText = editText;
        this.sendButton = sendButton;
        this.sendGift = sendGift;
    }

    @Override
    @NonNull
    public SizeChangeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommentMediaMenuEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommentMediaMenuEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater size the root for that
        // parent. The addView below does the attaching, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_comment_media_menu_edittext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommentMediaMenuEdittextBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so the break target can report which view was absent.
        // For example, with btn_send present and editText missing, the message names
        // R.id.editText.
        missingId: {
            id = R.id.btn_send;
            TextView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.editText;
            MyEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // This cast runs before the ivSendGift lookup. A root that is not a SizeChangeLayout
            // throws a ClassCastException before the gift icon is checked.
            SizeChangeLayout container = (SizeChangeLayout) rootView;

            id = R.id.ivSendGift;
            ImageView sendGift = ViewBindings.findChildViewById(rootView, id);
            if (sendGift == null) {
                break missingId;
            }

            return new LayoutCommentMediaMenuEdittextBinding(container, container, editText,
                    sendButton, sendGift);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

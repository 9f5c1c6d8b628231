/*
 * Binds the c_ct_item_chat_bubble_choice_promt layout, a ConstraintLayout root with two text
 * views. inflate builds the tree and hands its root to bind. bind finds tv_bubble_tips, then
 * tv_msg_content, and either returns a binding with both or throws with the resource name of the
 * first one missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemChatBubbleChoicePromtBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvBubbleTips;

    @NonNull
    public final TextView tvMsgContent;

    private CCtItemChatBubbleChoicePromtBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvBubbleTips, @NonNull TextView tvMsgContent) {
        this.rootView = rootView;
        this.tvBubbleTips = tvBubbleTips;
        this.tvMsgContent = tvMsgContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatBubbleChoicePromtBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root is left detached, with no layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatBubbleChoicePromtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied below rather than by the inflater, so the parent is used only
        // for layout params. When attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.c_ct_item_chat_bubble_choice_promt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatBubbleChoicePromtBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.tv_bubble_tips;
            TextView tvBubbleTips = ViewBindings.findChildViewById(rootView, id);
            if (tvBubbleTips == null) {
                break missingId;
            }

            id = R.id.tv_msg_content;
            TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgContent == null) {
                break missingId;
            }

            // ClassCastException is thrown here if the layout root is not a ConstraintLayout.
            return new CCtItemChatBubbleChoicePromtBinding((ConstraintLayout) rootView, tvBubbleTips,
                    tvMsgContent);
        }
        // When tv_bubble_tips is found but tv_msg_content is not, id holds R.id.tv_msg_content, so
        // the exception message ends with that name in the form package:id/tv_msg_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

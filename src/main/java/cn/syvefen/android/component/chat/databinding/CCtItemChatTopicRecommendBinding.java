/*
 * Binds the topic-recommend chat item layout to its ConstraintLayout root and three TextViews. The
 * inflate overloads produce the view from c_ct_item_chat_topic_recommend and call bind. bind looks
 * up tv_content, tv_send and tv_topic in that order and throws a NullPointerException naming the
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

public final class CCtItemChatTopicRecommendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView send;

    @NonNull
    public final TextView topic;

    /**
     * Private; the only caller is bind, after all three lookups succeed.
     */
    private CCtItemChatTopicRecommendBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView content, @NonNull TextView send, @NonNull TextView topic) {
        this.rootView = rootView;
        this.content = content;
        this.send = send;
        this.topic = topic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatTopicRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatTopicRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false for the inflater; addView attaches afterwards and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_chat_topic_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatTopicRecommendBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is reassigned before every lookup so that it still holds the failed id when break
            // leaves the block.
            id = R.id.tv_content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView send = ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            id = R.id.tv_topic;
            TextView topic = ViewBindings.findChildViewById(rootView, id);
            if (topic == null) {
                break missingId;
            }

            // ClassCastException here if the root is not a ConstraintLayout.
            return new CCtItemChatTopicRecommendBinding((ConstraintLayout) rootView, content, send,
                    topic);
        }
        // E.g. with tv_content present but tv_send absent, id equals R.id.tv_send and tv_topic is
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

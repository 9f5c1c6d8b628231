/*
 * Binds the topic-share message row. Its ConstraintLayout root is exposed twice, through getRoot
 * and as containerLayout, alongside six children for the topic name, bottom background, content,
 * icon, image and title. inflate builds the tree from R.layout.c_ct_row_chat_message_topic_share
 * and hands it to bind. bind resolves the six ids in order and, if one is missing, throws with its
 * name before any instance exists.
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

import cn.syvefen.android.component.chat.R;

/**
 * A view binding for the {@code c_ct_row_chat_message_topic_share} layout.
 */
@SuppressWarnings("unused")
public final class CCtRowChatMessageTopicShareBinding implements ViewBinding {
    /**
     * Same object as containerLayout; both come from the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    /** A reference to the root view of this layout, since the generation of a view binding has no guarantee over its type */
    @NonNull
    public final ConstraintLayout containerLayout;
    
    /**
     * Resolved from R.id.share_topic_name.
     */
    @NonNull
    public final TextView shareTopicNameText;
    
    /**
     * Resolved from R.id.topic_bottom_bg as a plain View.
     */
    @NonNull
    public final View topicBottomBgView;
    
    @NonNull
    public final TextView topicContentText;
    
    /**
     * Resolved from R.id.topic_icon; topicImage below comes from a different id, R.id.topic_img.
     */
    @NonNull
    public final ImageView topicIconImage;
    
    @NonNull
    public final ImageView topicImage;
    
    @NonNull
    public final TextView topicTitleText;
    
    /**
     * Private; bind is the only caller and passes the root for both of the first two parameters.
     */
    private CCtRowChatMessageTopicShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLayout, @NonNull TextView shareTopicNameText,
            @NonNull View topicBottomBgView, @NonNull TextView topicContentText,
            @NonNull ImageView topicIconImage, @NonNull ImageView topicImage,
            @NonNull TextView topicTitleText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.shareTopicNameText = shareTopicNameText;
        this.topicBottomBgView = topicBottomBgView;
        this.topicContentText = topicContentText;
        this.topicIconImage = topicIconImage;
        this.topicImage = topicImage;
        this.topicTitleText = topicTitleText;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CCtRowChatMessageTopicShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CCtRowChatMessageTopicShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the row root rather than parent.
        View root = inflater.inflate(R.layout.c_ct_row_chat_message_topic_share, parent, false);
        // Throws NullPointerException if attachToParent is true and parent is null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CCtRowChatMessageTopicShareBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The root cast comes first here, so a root of the wrong type throws
            // ClassCastException before any id lookup.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            // From here on the order fixes which id a failure reports. For example, with
            // topic_content and topic_title both missing, topic_content is reported.
            id = R.id.share_topic_name;
            TextView shareTopicNameText = ViewBindings.findChildViewById(rootView, id);
            if (shareTopicNameText == null) {
                break missingId;
            }

            id = R.id.topic_bottom_bg;
            View topicBottomBgView = ViewBindings.findChildViewById(rootView, id);
            if (topicBottomBgView == null) {
                break missingId;
            }

            id = R.id.topic_content;
            TextView topicContentText = ViewBindings.findChildViewById(rootView, id);
            if (topicContentText == null) {
                break missingId;
            }

            id = R.id.topic_icon;
            ImageView topicIconImage = ViewBindings.findChildViewById(rootView, id);
            if (topicIconImage == null) {
                break missingId;
            }

            id = R.id.topic_img;
            ImageView topicImage = ViewBindings.findChildViewById(rootView, id);
            if (topicImage == null) {
                break missingId;
            }

            id = R.id.topic_title;
            TextView topicTitleText = ViewBindings.findChildViewById(rootView, id);
            if (topicTitleText == null) {
                break missingId;
            }

            // The same root reference fills both rootView and containerLayout.
            return new CCtRowChatMessageTopicShareBinding((ConstraintLayout) rootView, containerLayout,
                    shareTopicNameText, topicBottomBgView, topicContentText, topicIconImage, topicImage,
                    topicTitleText);
        }
        // Reachable only by a break, so id always holds the value from the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

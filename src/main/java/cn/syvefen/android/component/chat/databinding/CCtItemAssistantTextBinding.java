/*
 * Wraps the c_ct_item_assistant_text layout, whose root is a LinearLayout, in an object whose
 * final fields hold twelve child views, so callers reach them without their own lookups. Both
 * inflate overloads lead into bind. bind finds every child by id and builds the binding only when
 * all twelve are present; otherwise it throws and names the first id it could not find. Callers
 * either inflate a new tree or call bind on a view they already hold, then read the fields or
 * getRoot. The field references never change after construction.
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

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CCtItemAssistantTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RelativeLayout bubbleLayout;
    @NonNull
    public final RelativeLayout bubbleFeedbackLayout;
    @NonNull
    public final EmojiTextView chatContentText;
    @NonNull
    public final TextView changeText;
    @NonNull
    public final LinearLayout choiceLayout;
    @NonNull
    public final ImageView tempImage;
    @NonNull
    public final ImageView unresolvedIcon;
    @NonNull
    public final ImageView userHeadImage;
    /**
     * Kept private and exposed only through getRoot; it is the same view object that bind
     * received.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView resolveIcon;
    @NonNull
    public final TextView sendTopicText;
    @NonNull
    public final TextView textResolve;

    /**
     * Reached only through bind. Four parameters are ImageView and three are TextView, so passing
     * arguments in the wrong order would still compile and quietly wire the wrong views to the
     * fields.
     */
    private CCtItemAssistantTextBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout bottomLayout,
            @NonNull RelativeLayout bubbleLayout, @NonNull RelativeLayout bubbleFeedbackLayout,
            @NonNull EmojiTextView chatContentText, @NonNull TextView changeText,
            @NonNull LinearLayout choiceLayout, @NonNull ImageView tempImage,
            @NonNull ImageView unresolvedIcon, @NonNull ImageView userHeadImage,
            @NonNull ImageView resolveIcon, @NonNull TextView sendTopicText,
            @NonNull TextView textResolve) {
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.bubbleLayout = bubbleLayout;
        this.bubbleFeedbackLayout = bubbleFeedbackLayout;
        this.chatContentText = chatContentText;
        this.changeText = changeText;
        this.choiceLayout = choiceLayout;
        this.tempImage = tempImage;
        this.unresolvedIcon = unresolvedIcon;
        this.userHeadImage = userHeadImage;
        this.resolveIcon = resolveIcon;
        this.sendTopicText = sendTopicText;
        this.textResolve = textResolve;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemAssistantTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemAssistantTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params from it, but attaching is
        // always false here. When asked to attach, inflate returns the parent rather than the new
        // root, and bind needs the root itself.
        View root = inflater.inflate(R.layout.c_ct_item_assistant_text, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemAssistantTextBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // Lookups run in alphabetical order of the id names, not in field order. If both change
        // and resolve are absent, the error names change.
        missingId: {
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.bubble;
            RelativeLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
            if (bubbleLayout == null) {
                break missingId;
            }

            id = R.id.bubble_feedback;
            RelativeLayout bubbleFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
            if (bubbleFeedbackLayout == null) {
                break missingId;
            }

            id = R.id.change;
            TextView changeText = ViewBindings.findChildViewById(rootView, id);
            if (changeText == null) {
                break missingId;
            }

            id = R.id.choice_layout;
            LinearLayout choiceLayout = ViewBindings.findChildViewById(rootView, id);
            if (choiceLayout == null) {
                break missingId;
            }

            id = R.id.image_temp;
            ImageView tempImage = ViewBindings.findChildViewById(rootView, id);
            if (tempImage == null) {
                break missingId;
            }

            id = R.id.iv_userhead;
            ImageView userHeadImage = ViewBindings.findChildViewById(rootView, id);
            if (userHeadImage == null) {
                break missingId;
            }

            id = R.id.resolve;
            ImageView resolveIcon = ViewBindings.findChildViewById(rootView, id);
            if (resolveIcon == null) {
                break missingId;
            }

            id = R.id.send_topic;
            TextView sendTopicText = ViewBindings.findChildViewById(rootView, id);
            if (sendTopicText == null) {
                break missingId;
            }

            id = R.id.text_resolve;
            TextView textResolve = ViewBindings.findChildViewById(rootView, id);
            if (textResolve == null) {
                break missingId;
            }

            id = R.id.tv_chatcontent;
            EmojiTextView chatContentText = ViewBindings.findChildViewById(rootView, id);
            if (chatContentText == null) {
                break missingId;
            }

            id = R.id.unresolved;
            ImageView unresolvedIcon = ViewBindings.findChildViewById(rootView, id);
            if (unresolvedIcon == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout. Any other root type throws
            // ClassCastException here, but only after every lookup has succeeded.
            return new CCtItemAssistantTextBinding((LinearLayout) rootView, bottomLayout,
                    bubbleLayout, bubbleFeedbackLayout, chatContentText, changeText, choiceLayout,
                    tempImage, unresolvedIcon, userHeadImage, resolveIcon, sendTopicText,
                    textResolve);
        }
        // Reached only by a break, when id still holds the id that was not found. getResourceName
        // renders it as package:type/entry, so the message ends in something like
        // id/bubble_feedback.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

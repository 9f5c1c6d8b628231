/*
 * Binds the topic_square_pop_guide layout, a ConstraintLayout root with a background image and two
 * text views. bind checks ivBackground, pop_topic and pop_topic_tips in that order and creates the
 * binding only when all three exist. Otherwise it reports the first missing id by resource name in
 * a NullPointerException.
 */
package cn.syvefen.android.square.databinding;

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
import cn.syvefen.android.square.R;


public final class TopicSquarePopGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final TextView popTopic;

    @NonNull
    public final TextView popTopicTips;

    private TopicSquarePopGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBackground, @NonNull TextView popTopic,
            @NonNull TextView popTopicTips) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.popTopic = popTopic;
        this.popTopicTips = popTopicTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicSquarePopGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicSquarePopGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root layout params for it without attaching; attachToParent
        // true with a null parent fails at addView below.
        View root = inflater.inflate(R.layout.topic_square_pop_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicSquarePopGuideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This id is camel case while the other two use underscores; the field name matches it
            // exactly, whereas pop_topic and pop_topic_tips map to popTopic and popTopicTips.
            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.pop_topic;
            TextView popTopic = ViewBindings.findChildViewById(rootView, id);
            if (popTopic == null) {
                break missingId;
            }

            id = R.id.pop_topic_tips;
            TextView popTopicTips = ViewBindings.findChildViewById(rootView, id);
            if (popTopicTips == null) {
                break missingId;
            }

            return new TopicSquarePopGuideBinding((ConstraintLayout) rootView, ivBackground,
                    popTopic, popTopicTips);
        }
        // Worked case: if only pop_topic_tips is missing, id holds R.id.pop_topic_tips after the
        // two earlier successes, so the message names that view; id is always one of the three
        // assigned above, so getResourceName receives a real resource id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

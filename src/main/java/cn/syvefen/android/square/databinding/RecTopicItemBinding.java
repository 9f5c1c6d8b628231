/*
 * Wraps the rec_topic_item layout, a ConstraintLayout with five children bound by id: two
 * TextViews, an ImageView, a LinearLayout and a MateImageView. inflate builds the tree and passes
 * it to bind. bind looks up each child in turn and builds the binding through the private
 * constructor, failing with the name of the first absent id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.square.R;

/**
 * Unlike the other bindings here, the root type is ConstraintLayout, so getRoot returns that type
 * and bind casts to it.
 */
public final class RecTopicItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Filled from the id topic_follow.
     */
    @NonNull
    public final ImageView topicFollowIcon;

    @NonNull
    public final LinearLayout topicFollowLayout;

    /**
     * Typed as MateImageView. A different view class under topic_label fails the cast in bind, not
     * the missing-view check.
     */
    @NonNull
    public final MateImageView topicLabel;

    @NonNull
    public final TextView topicName;

    @NonNull
    public final TextView topicNumViews;

    /**
     * Parameter order matches the call in bind. The two adjacent TextViews, name and view count,
     * can be swapped without a compile error.
     */
    private RecTopicItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView topicFollowIcon, @NonNull LinearLayout topicFollowLayout,
            @NonNull MateImageView topicLabel, @NonNull TextView topicName,
            @NonNull TextView topicNumViews) {
        this.root = rootView;
        this.topicFollowIcon = topicFollowIcon;
        this.topicFollowLayout = topicFollowLayout;
        this.topicLabel = topicLabel;
        this.topicName = topicName;
        this.topicNumViews = topicNumViews;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the view detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecTopicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned. Attaching by hand below requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.rec_topic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecTopicItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // The five lookups run in declaration order. If topic_label and topic_name are both
        // absent, the message names topic_label, the first one checked.
        missingId: {
            id = R.id.topic_follow;
            ImageView topicFollowIcon = ViewBindings.findChildViewById(rootView, id);
            if (topicFollowIcon == null) {
                break missingId;
            }

            id = R.id.topic_follow_layout;
            LinearLayout topicFollowLayout = ViewBindings.findChildViewById(rootView, id);
            if (topicFollowLayout == null) {
                break missingId;
            }

            id = R.id.topic_label;
            MateImageView topicLabel = ViewBindings.findChildViewById(rootView, id);
            if (topicLabel == null) {
                break missingId;
            }

            id = R.id.topic_name;
            TextView topicName = ViewBindings.findChildViewById(rootView, id);
            if (topicName == null) {
                break missingId;
            }

            // Last lookup. Reaching the constructor call below means all five children were found.
            id = R.id.topic_num_views;
            TextView topicNumViews = ViewBindings.findChildViewById(rootView, id);
            if (topicNumViews == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new RecTopicItemBinding((ConstraintLayout) rootView, topicFollowIcon,
                    topicFollowLayout, topicLabel, topicName, topicNumViews);
        }
        // Turns the id that failed into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

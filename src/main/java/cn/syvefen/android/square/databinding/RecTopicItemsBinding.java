/*
 * Wraps the rec_topic_items layout so callers reach its views through typed final fields instead
 * of repeated lookups. Either inflate overload creates the view tree and hands it to bind. bind
 * finds two gap views and three child views, wraps each of the three children in its own
 * RecTopicItemBinding, and then builds the instance. bind can also be called directly on a tree
 * inflated elsewhere. Every field is set once in the private constructor, so a binding keeps
 * pointing at the tree it was built from.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class RecTopicItemsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View topicLeftGap;

    @NonNull
    public final RecTopicItemBinding topicOne;

    @NonNull
    public final View topicRightGap;

    @NonNull
    public final RecTopicItemBinding topicThree;

    @NonNull
    public final RecTopicItemBinding topicTwo;

    private RecTopicItemsBinding(@NonNull LinearLayout rootView, @NonNull View topicLeftGap,
            @NonNull RecTopicItemBinding topicOne, @NonNull View topicRightGap,
            @NonNull RecTopicItemBinding topicThree, @NonNull RecTopicItemBinding topicTwo) {
        this.rootView = rootView;
        this.topicLeftGap = topicLeftGap;
        this.topicOne = topicOne;
        this.topicRightGap = topicRightGap;
        this.topicThree = topicThree;
        this.topicTwo = topicTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecTopicItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecTopicItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to inflate so the root receives layout params suited to it, while
        // attaching is left to the next step; with attachToParent true the parent must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.rec_topic_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecTopicItemsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.topic_left_gap;
            View topicLeftGap = ViewBindings.findChildViewById(rootView, id);
            if (topicLeftGap == null) {
                break missingId;
            }

            id = R.id.topic_one;
            View topicOne = ViewBindings.findChildViewById(rootView, id);
            if (topicOne == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, so anything it throws
            // surfaces before topic_right_gap is even looked up.
            RecTopicItemBinding binding_topicOne = RecTopicItemBinding.bind(topicOne);

            id = R.id.topic_right_gap;
            View topicRightGap = ViewBindings.findChildViewById(rootView, id);
            if (topicRightGap == null) {
                break missingId;
            }

            id = R.id.topic_three;
            // Lookups follow field-name order (one, three, two), not on-screen order, so with both
            // topic_three and topic_two missing the exception names topic_three.
            View topicThree = ViewBindings.findChildViewById(rootView, id);
            if (topicThree == null) {
                break missingId;
            }
            RecTopicItemBinding binding_topicThree = RecTopicItemBinding.bind(topicThree);

            id = R.id.topic_two;
            View topicTwo = ViewBindings.findChildViewById(rootView, id);
            if (topicTwo == null) {
                break missingId;
            }
            RecTopicItemBinding binding_topicTwo = RecTopicItemBinding.bind(topicTwo);

            // The cast assumes the layout root is a LinearLayout; a tree with another root type
            // passes every null check above and still fails here with ClassCastException.
            return new RecTopicItemsBinding((LinearLayout) rootView, topicLeftGap, binding_topicOne,
                    topicRightGap, binding_topicThree, binding_topicTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

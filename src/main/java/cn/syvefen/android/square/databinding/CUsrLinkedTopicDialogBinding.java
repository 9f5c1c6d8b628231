/*
 * Wraps the c_usr_linked_topic_dialog layout in one object whose public fields give typed
 * references to its children. Callers either use an inflate overload, which inflates the layout
 * and then calls bind, or pass an existing root view straight to bind. bind looks up each required
 * child once, and the instance keeps those references for as long as the caller holds it.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.android.square.R;

public final class CUsrLinkedTopicDialogBinding implements ViewBinding {

    /**
     * This is the same object as touchLayout, because bind casts the root once and passes it into
     * both constructor slots.
     */
    @NonNull
    private final TouchSlideLinearLayout rootView;

    @NonNull
    public final TextView topicComplete;

    @NonNull
    public final LinearLayout topicDialogLayout;

    @NonNull
    public final RecyclerView topicSelectedLayout;

    @NonNull
    public final TextView topicTips;

    @NonNull
    public final View topicsIndicator;

    @NonNull
    public final TouchSlideLinearLayout touchLayout;

    /**
     * Arguments are matched by position, and their order differs from the field order (touchLayout
     * is fourth). Any change here must be mirrored in the call inside bind.
     */
    private CUsrLinkedTopicDialogBinding(@NonNull TouchSlideLinearLayout rootView, @NonNull TextView topicComplete, @NonNull LinearLayout topicDialogLayout, @NonNull TouchSlideLinearLayout touchLayout, @NonNull RecyclerView topicSelectedLayout, @NonNull TextView topicTips, @NonNull View topicsIndicator) {
        this.rootView = rootView;
        this.topicComplete = topicComplete;
        this.topicDialogLayout = topicDialogLayout;
        this.touchLayout = touchLayout;
        this.topicSelectedLayout = topicSelectedLayout;
        this.topicTips = topicTips;
        this.topicsIndicator = topicsIndicator;
    }

    @NonNull
    public static CUsrLinkedTopicDialogBinding bind(@NonNull View view) {
        // Lookups run in a fixed order, and id is reassigned before each one. When a lookup
        // returns null, control falls through to the throw with id still holding the missing
        // child's ID.
        int id = R.id.topic_complete;
        TextView topicComplete = (TextView) ViewBindings.findChildViewById(view, id);
        if (topicComplete != null) {
            id = R.id.topic_dialog_layout;
            LinearLayout topicDialogLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (topicDialogLayout != null) {
                // The root is cast rather than looked up. A root that is not a
                // TouchSlideLinearLayout throws ClassCastException here, after two children have
                // already been found.
                TouchSlideLinearLayout touchLayout = (TouchSlideLinearLayout) view;
                id = R.id.topic_selected_layout;
                RecyclerView topicSelectedLayout = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (topicSelectedLayout != null) {
                    id = R.id.topic_tips;
                    TextView topicTips = (TextView) ViewBindings.findChildViewById(view, id);
                    if (topicTips != null) {
                        id = R.id.topics_indicator;
                        View topicsIndicator = ViewBindings.findChildViewById(view, id);
                        if (topicsIndicator != null) {
                            return new CUsrLinkedTopicDialogBinding(touchLayout, topicComplete, topicDialogLayout, touchLayout, topicSelectedLayout, topicTips, topicsIndicator);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CUsrLinkedTopicDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CUsrLinkedTopicDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so that layout params are generated for it, since attaching is
        // done separately below. Passing attachToParent true with a null viewGroup throws
        // NullPointerException at addView.
        View root = layoutInflater.inflate(R.layout.c_usr_linked_topic_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}

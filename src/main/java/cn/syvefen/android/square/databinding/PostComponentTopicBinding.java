/*
 * Binds the post_component_topic layout, a LinearLayout root whose one required child is a
 * FlowTagView at R.id.flowTagView. bind resolves that single child directly, without the labelled
 * block the multi-view bindings use, and throws if it is absent.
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

import cn.melvono.lib.ring_view.flowtag.FlowTagView;
import cn.syvefen.android.square.R;

public final class PostComponentTopicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FlowTagView flowTags;

    private PostComponentTopicBinding(@NonNull LinearLayout rootView, @NonNull FlowTagView flowTags) {
        this.rootView = rootView;
        this.flowTags = flowTags;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostComponentTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostComponentTopicBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the layout root, then attaches it only when
        // asked; bind therefore always gets the LinearLayout.
        View root = inflater.inflate(R.layout.post_component_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostComponentTopicBinding bind(@NonNull View rootView) {
        int id = R.id.flowTagView;
        FlowTagView flowTags = ViewBindings.findChildViewById(rootView, id);
        // With only one id there is nothing to track, so the message names R.id.flowTagView
        // directly and no instance is built.
        if (flowTags == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new PostComponentTopicBinding((LinearLayout) rootView, flowTags);
    }
}

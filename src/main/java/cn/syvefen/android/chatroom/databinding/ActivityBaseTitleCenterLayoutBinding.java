/*
 * Binds the views of the activity_base_title_center_layout resource so callers reach the two title
 * text views and their container as typed fields instead of looking them up. The inflate methods
 * build the view tree and hand its root to bind. bind looks up each required child in a fixed
 * order and either builds the binding or throws, naming the first id it could not find. The
 * instance only holds the views found.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;

public final class ActivityBaseTitleCenterLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView mainTitle;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final LinearLayout titleContainer;

    private ActivityBaseTitleCenterLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView mainTitle,
            @NonNull TextView subTitle,
            @NonNull LinearLayout titleContainer) {
        this.rootView = rootView;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        this.titleContainer = titleContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseTitleCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseTitleCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater size the root from parent's
        // layout params without adding it. The add happens just below, so both paths reach the
        // same bind call. parent must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.activity_base_title_center_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseTitleCenterLayoutBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        // id is updated before each lookup, so after a break it names the view that was not found.
        // For example, with main_title present and sub_title absent, the message reports the
        // sub_title resource.
        missingId: {
            id = R.id.main_title;
            TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainTitle == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title_container;
            LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityBaseTitleCenterLayoutBinding((ConstraintLayout) rootView, mainTitle,
                    subTitle, titleContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

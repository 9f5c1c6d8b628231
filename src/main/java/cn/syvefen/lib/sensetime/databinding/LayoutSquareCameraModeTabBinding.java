/*
 * Binds the mode tab layout, a LinearLayout root holding one ImageView and one TextView, which
 * bind looks up after either inflate overload creates the tree; a missing child makes bind throw
 * with that child's resource name instead of returning.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class LayoutSquareCameraModeTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from the id spelled indicatior, so the field and the id differ; renaming either one
     * must keep bind's lookup constant in step.
     */
    @NonNull
    public final ImageView indicator;

    @NonNull
    public final TextView title;

    private LayoutSquareCameraModeTabBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView indicator, @NonNull TextView title) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSquareCameraModeTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the root's LayoutParams; the root is added by hand so that bind
     * receives the LinearLayout itself rather than the parent.
     */
    @NonNull
    public static LayoutSquareCameraModeTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_square_camera_mode_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSquareCameraModeTabBinding bind(@NonNull View rootView) {
        int id;
        // indicator is checked before title, so when both are missing the message names
        // indicatior.
        missingId: {
            id = R.id.indicatior;
            ImageView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, otherwise
            // ClassCastException is thrown here after both lookups pass.
            return new LayoutSquareCameraModeTabBinding((LinearLayout) rootView, indicator, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

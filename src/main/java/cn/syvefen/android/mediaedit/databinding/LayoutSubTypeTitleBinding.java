/*
 * Binds the layout_sub_type_title tree, a LinearLayout root, to an ImageView and a TextView child.
 * Both inflate overloads delegate to bind, which looks the two children up in order and throws,
 * naming the resource, on the first that is missing.
 */
package cn.syvefen.android.mediaedit.databinding;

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

import cn.syvefen.android.mediaedit.R;

public final class LayoutSubTypeTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView indicator;
    @NonNull
    public final TextView title;

    private LayoutSubTypeTitleBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView indicator,
            @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.indicator = indicator;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutSubTypeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSubTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent only sets the root's layout parameters; attaching is done below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_sub_type_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSubTypeTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The field and the id are named separately: the lookup uses R.id.indicatior, and
            // renaming the field does not change which view is found.
            id = R.id.indicatior;
            ImageView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // Reached only if the indicatior view was found; if both are missing, the message
            // names indicatior.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException after both
            // lookups succeed.
            return new LayoutSubTypeTitleBinding((LinearLayout) rootView, indicator, title);
        }
        // Reached only by a break, with id still holding the id of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

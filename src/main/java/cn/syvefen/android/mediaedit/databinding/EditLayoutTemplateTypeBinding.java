/*
 * Holds typed references to the template-type item: a LinearLayout root with an indicator
 * ImageView and a title TextView. bind finds both children, creates the binding only when each
 * exists, and throws otherwise.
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
public final class EditLayoutTemplateTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView indicator;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this, after both lookups succeed.
     */
    private EditLayoutTemplateTypeBinding(@NonNull LinearLayout rootView,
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
    public static EditLayoutTemplateTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params specific to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLayoutTemplateTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_layout_template_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLayoutTemplateTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The resource id here is R.id.indicatior and it is stored in the indicator field; if
            // the view is absent, the exception message shows the resource name, not the field
            // name.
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

            // Reached only when both views were found; the cast needs rootView to be a
            // LinearLayout.
            return new EditLayoutTemplateTypeBinding((LinearLayout) rootView, indicator, title);
        }
        // The message uses the resource name of the id that failed, with indicatior checked first
        // and title second.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the random-template layout, whose ConstraintLayout root holds the close and image
 * ImageViews and a title TextView. Callers either inflate the layout or bind a view that already
 * exists. bind looks up close, image and title in that order and builds the holder only when all
 * three are found; otherwise it raises NullPointerException naming the absent id.
 */
package cn.syvefen.android.mediaedit.databinding;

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

import cn.syvefen.android.mediaedit.R;
public final class EditLayoutRandomTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    /**
     * close and image are both ImageView, so their order in the call from bind is what ties each
     * field to its own id.
     */
    private EditLayoutRandomTemplateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView close, @NonNull ImageView image, @NonNull TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditLayoutRandomTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLayoutRandomTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root's layout params be built for that parent without
        // the inflater attaching the view.
        View root = inflater.inflate(R.layout.edit_layout_random_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLayoutRandomTemplateBinding bind(@NonNull View rootView) {
        int id;
        // The first null result jumps past the constructor call to the error path.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new EditLayoutRandomTemplateBinding((ConstraintLayout) rootView, close, image,
                    title);
        }
        // For example, if only title is missing, id equals R.id.title here and the message ends
        // with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

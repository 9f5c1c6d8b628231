/*
 * Wraps the view_preview_photo layout so callers reach its ImageView without looking it up. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds the child with id
 * draweeView, exposes it as photoView and keeps the root as a LinearLayout for getRoot.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class ViewPreviewPhotoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView photoView;

    private ViewPreviewPhotoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView photoView) {
        this.rootView = rootView;
        this.photoView = photoView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout parameters are not applied, so use the other
        // overload when the view goes into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and then adds the view by hand, so bind always gets the
        // layout root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_preview_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPreviewPhotoBinding bind(@NonNull View rootView) {
        int id;
        // A missing child breaks out of this labeled block to the exception below, so a returned
        // binding always holds both views.
        missingId: {
            id = R.id.draweeView;
            ImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ViewPreviewPhotoBinding((LinearLayout) rootView, photoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

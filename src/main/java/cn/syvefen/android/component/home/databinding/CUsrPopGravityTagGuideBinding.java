/*
 * Holds the views of c_usr_pop_gravity_tag_guide, a FrameLayout root with a single ImageView.
 * Inflation goes through bind, which finds the image view by ID, or throws a NullPointerException
 * naming that ID if it is absent.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrPopGravityTagGuideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    private CUsrPopGravityTagGuideBinding(@NonNull FrameLayout rootLayout,
            @NonNull ImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CUsrPopGravityTagGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrPopGravityTagGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false, so a non-null parent only supplies layout parameters. Adding
        // the view happens next and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_pop_gravity_tag_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrPopGravityTagGuideBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The lookup result is assigned to ImageView, so a view of another type under this ID
            // fails with ClassCastException rather than with the missing-view error.
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // This cast throws ClassCastException when the root handed to bind is not a
            // FrameLayout. It runs only after the image view has been found.
            return new CUsrPopGravityTagGuideBinding((FrameLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

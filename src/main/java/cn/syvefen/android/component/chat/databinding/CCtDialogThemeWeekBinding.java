/*
 * Holds the two images and two texts of c_ct_dialog_theme_week under a ConstraintLayout root. Both
 * inflate overloads end in bind. bind resolves the children in the order bingo_image, des_text,
 * title, top_img and stops at the first one that is absent. The binding keeps no other state, so
 * callers work with the views through the public fields.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;

public final class CCtDialogThemeWeekBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bingoImage;

    @NonNull
    public final TextView desText;

    @NonNull
    public final TextView title;

    /**
     * Bound from R.id.top_img rather than from an id spelled like the field.
     */
    @NonNull
    public final ImageView topImage;

    private CCtDialogThemeWeekBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bingoImage,
            @NonNull TextView desText, @NonNull TextView title, @NonNull ImageView topImage) {
        this.rootView = rootView;
        this.bingoImage = bingoImage;
        this.desText = desText;
        this.title = title;
        this.topImage = topImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogThemeWeekBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container, and the
        // caller must add getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogThemeWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added afterwards only on request. parent must then
        // be non-null, or addView throws.
        View root = inflater.inflate(R.layout.c_ct_dialog_theme_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogThemeWeekBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // Example: if bingo_image and des_text exist but title is missing, id is left at
            // R.id.title and the exception names that id.
            id = R.id.bingo_image;
            ImageView bingoImage = ViewBindings.findChildViewById(rootView, id);
            if (bingoImage == null) {
                break missingId;
            }

            id = R.id.des_text;
            TextView desText = ViewBindings.findChildViewById(rootView, id);
            if (desText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.top_img;
            ImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            // Reaching here means all four ids resolved, so no field can be null. The cast
            // requires a ConstraintLayout root.
            return new CCtDialogThemeWeekBinding((ConstraintLayout) rootView, bingoImage, desText, title, topImage);
        }
        // getResourceName turns the failed int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

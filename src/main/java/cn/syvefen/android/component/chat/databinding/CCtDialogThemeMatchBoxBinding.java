/*
 * Binds the c_ct_dialog_theme_match_box layout, whose root also serves as the layout field, plus
 * an ImageView and a ProgressBar found beneath it. inflate builds the tree and hands it to bind.
 * bind checks the two child ids in order and either returns the binding or throws with the first
 * absent id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogThemeMatchBoxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView. bind casts the root itself instead of searching for it,
     * so no id lookup can fail for this field.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView gifImage;

    @NonNull
    public final ProgressBar progressBar;

    private CCtDialogThemeMatchBoxBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
            @NonNull ImageView gifImage, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.layout = layout;
        this.gifImage = gifImage;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogThemeMatchBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogThemeMatchBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since the root is added by hand after
        // inflating unattached.
        View root = inflater.inflate(R.layout.c_ct_dialog_theme_match_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogThemeMatchBoxBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException before missing children are checked.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // Example: if imgGif exists but progress_bar does not, id ends as R.id.progress_bar
            // and the thrown message names that id.
            id = R.id.imgGif;
            ImageView gifImage = ViewBindings.findChildViewById(rootView, id);
            if (gifImage == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is cast again here, so the first two constructor arguments are the same
            // instance.
            return new CCtDialogThemeMatchBoxBinding((ConstraintLayout) rootView, layout, gifImage, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

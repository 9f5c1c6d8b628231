/*
 * Binds the dialog_cartoon_fanche layout, a ConstraintLayout root with a background FrameLayout, a
 * failure icon and three texts, to typed fields. Both inflate overloads build the tree and call
 * bind. bind finds fl_bg, iv_failed, tv_confirm, tv_reason and tv_title in that order and throws a
 * NullPointerException naming the first one absent, so any instance returned has all five views.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class DialogCartoonFancheBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout backgroundLayout;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final ImageView failedIcon;

    @NonNull
    public final TextView reasonText;

    @NonNull
    public final TextView titleText;

    /**
     * failedIcon comes before confirmText here, unlike in the field declarations; bind calls the
     * constructor in parameter order, and because ImageView and TextView are unrelated types,
     * swapping them would not compile.
     */
    private DialogCartoonFancheBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout backgroundLayout, @NonNull ImageView failedIcon,
            @NonNull TextView confirmText, @NonNull TextView reasonText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backgroundLayout = backgroundLayout;
        this.confirmText = confirmText;
        this.failedIcon = failedIcon;
        this.reasonText = reasonText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCartoonFancheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCartoonFancheBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when it is non-null; a call with attachToParent true and
        // a null parent throws when addView runs.
        View root = inflater.inflate(R.layout.dialog_cartoon_fanche, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCartoonFancheBinding bind(@NonNull View rootView) {
        // When a view is missing, id names the one that was not found.
        int id;
        missingId: {
            id = R.id.fl_bg;
            FrameLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLayout == null) {
                break missingId;
            }

            id = R.id.iv_failed;
            ImageView failedIcon = ViewBindings.findChildViewById(rootView, id);
            if (failedIcon == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.tv_reason;
            TextView reasonText = ViewBindings.findChildViewById(rootView, id);
            if (reasonText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast to ConstraintLayout is the last step, so a layout with a different root
            // type passes all five lookups and then fails with ClassCastException instead of the
            // missing-view error.
            return new DialogCartoonFancheBinding((ConstraintLayout) rootView, backgroundLayout,
                    failedIcon, confirmText, reasonText, titleText);
        }
        // If only tv_reason is absent, fl_bg, iv_failed and tv_confirm are found, id is left at
        // R.id.tv_reason, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

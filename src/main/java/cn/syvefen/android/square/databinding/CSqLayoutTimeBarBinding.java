/*
 * Holds typed references to the views of the c_sq_layout_time_bar layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind. bind looks up the five required children
 * by id in a fixed order, and it either builds the binding or throws with the first id it could
 * not find.
 */
package cn.syvefen.android.square.databinding;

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

import cn.syvefen.android.square.R;

public final class CSqLayoutTimeBarBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same view that bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView topText;

    @NonNull
    public final View shadowView;

    private CSqLayoutTimeBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage,
                                    @NonNull ImageView topImage, @NonNull TextView timeText, @NonNull TextView topText,
                                    @NonNull View shadowView) {
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.topImage = topImage;
        this.timeText = timeText;
        this.topText = topText;
        this.shadowView = shadowView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutTimeBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the inflated root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutTimeBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflation never attaches here, and the view is added afterwards, so the parent only
        // supplies layout params during inflation. If attachToParent is true, parent must be
        // non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.c_sq_layout_time_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqLayoutTimeBarBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so after a break the id left in the variable
        // is the missing one. For example, if iv_top and tv_time are both absent, the exception
        // names iv_top, because it is checked first.
        missingId: {
            id = R.id.iv_arrow;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.iv_top;
            ImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_top;
            TextView topText = ViewBindings.findChildViewById(rootView, id);
            if (topText == null) {
                break missingId;
            }

            id = R.id.v_shadow;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout.
            return new CSqLayoutTimeBarBinding((ConstraintLayout) rootView, arrowImage, topImage, timeText,
                    topText, shadowView);
        }
        // getResourceName turns the numeric id into its full package:type/name form, so the
        // message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to a ConstraintLayout-rooted layout holding one ImageView and one SeekBar.
 * Inflation goes through bind, which checks iv_preview and then sb_ratio and throws a
 * NullPointerException naming the first absent id, so a returned holder never has null fields.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class LayoutViewStVideoClipControlBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPreview;

    /**
     * A platform SeekBar; if the view under sb_ratio is a different class, bind fails with
     * ClassCastException instead of the missing-id message.
     */
    @NonNull
    public final SeekBar sbRatio;

    private LayoutViewStVideoClipControlBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPreview, @NonNull SeekBar sbRatio) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
        this.sbRatio = sbRatio;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutViewStVideoClipControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true needs a non-null parent, because addView is called on it
     * without a check.
     */
    @NonNull
    public static LayoutViewStVideoClipControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_view_st_video_clip_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutViewStVideoClipControlBinding bind(@NonNull View rootView) {
        int id;
        // After a break, id still holds the id of the failed lookup, and the throw following this
        // block relies on that.
        missingId: {
            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.sb_ratio;
            SeekBar sbRatio = ViewBindings.findChildViewById(rootView, id);
            if (sbRatio == null) {
                break missingId;
            }

            // Reached only when both views were found; the root must be a ConstraintLayout for
            // this cast to succeed.
            return new LayoutViewStVideoClipControlBinding((ConstraintLayout) rootView, ivPreview,
                    sbRatio);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

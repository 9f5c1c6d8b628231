/*
 * Exposes the two required children of the edit_lib_paint_layout resource, a TouchProgressView and
 * a BallView, as fields on one object. Inflation always goes through bind, which checks the
 * children in a fixed order and fails on the first absent one. Once built, the binding's fields
 * never change.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.BallView;
import cn.syvefen.android.mediaedit.views.TouchProgressView;

public final class EditLibPaintLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TouchProgressView paintDrawProgressView;
    @NonNull
    public final BallView paintPreviewBall;
    @NonNull
    public final RelativeLayout paintLayout;

    private EditLibPaintLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TouchProgressView paintDrawProgressView, @NonNull BallView paintPreviewBall, @NonNull RelativeLayout paintLayout) {
        this.rootView = rootView;
        this.paintDrawProgressView = paintDrawProgressView;
        this.paintPreviewBall = paintPreviewBall;
        this.paintLayout = paintLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EditLibPaintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLibPaintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is held back from the inflater and applied through addView, so a true
        // flag with a null parent fails there.
        View root = inflater.inflate(R.layout.edit_lib_paint_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLibPaintLayoutBinding bind(@NonNull View view) {
        // The progress view is checked first, then the ball. If both are missing, the message
        // names only paintDrawProgressView, because the search stops at the first null.
        int id = R.id.paintDrawProgressView;
        TouchProgressView paintDrawProgressView = ViewBindings.findChildViewById(view, id);
        if (paintDrawProgressView != null) {
            id = R.id.paintPreviewBall;
            BallView paintPreviewBall = ViewBindings.findChildViewById(view, id);
            if (paintPreviewBall != null) {
                RelativeLayout paintLayout = (RelativeLayout) view;
                return new EditLibPaintLayoutBinding((RelativeLayout) view, paintDrawProgressView, paintPreviewBall, paintLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

/*
 * Wraps the view tree of the edit_lib_mosatic_layout resource in typed fields for its progress
 * view and preview ball. Both inflate overloads end in bind, which looks up each required child by
 * id and either builds the binding or throws. The private constructor leaves bind as the only way
 * to get an instance.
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

public final class EditLibMosaticLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TouchProgressView masticDrawProgressView;
    @NonNull
    public final BallView masticPreviewBall;
    /**
     * Holds the same object as rootView, because bind fills both from the root passed in.
     */
    @NonNull
    public final RelativeLayout masticLayout;

    private EditLibMosaticLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TouchProgressView masticDrawProgressView, @NonNull BallView masticPreviewBall, @NonNull RelativeLayout masticLayout) {
        this.rootView = rootView;
        this.masticDrawProgressView = masticDrawProgressView;
        this.masticPreviewBall = masticPreviewBall;
        this.masticLayout = masticLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EditLibMosaticLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLibMosaticLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent so it can build the root's layout params, but it never attaches
        // the view. Attaching is done by hand below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.edit_lib_mosatic_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLibMosaticLayoutBinding bind(@NonNull View view) {
        // id is updated before each lookup so the exception below names the first child not found.
        // For example, when only the ball is missing, the message ends with the resource name of
        // masticPreviewBall.
        int id = R.id.masticDrawProgressView;
        TouchProgressView masticDrawProgressView = ViewBindings.findChildViewById(view, id);
        if (masticDrawProgressView != null) {
            id = R.id.masticPreviewBall;
            BallView masticPreviewBall = ViewBindings.findChildViewById(view, id);
            if (masticPreviewBall != null) {
                // The root fills masticLayout by cast rather than lookup, since child searches
                // start below it. A root that is not a RelativeLayout throws ClassCastException
                // here.
                RelativeLayout masticLayout = (RelativeLayout) view;
                return new EditLibMosaticLayoutBinding((RelativeLayout) view, masticDrawProgressView, masticPreviewBall, masticLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

/*
 * Holds typed references to the views of c_lg_act_measure_guide, whose top view is a
 * HandleDispatchFrameLayout. inflate builds the tree and delegates to bind. bind looks up five
 * children by id and takes the frame directly from the root, so guideFrame and getRoot return the
 * same object.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.login.R;
import cn.syvefen.android.platform.view.HandleDispatchFrameLayout;
import cn.syvefen.android.view.CaptureTouchTextView;

public final class CLgActMeasureGuideBinding implements ViewBinding {

@NonNull
private final HandleDispatchFrameLayout rootView;

@NonNull
public final ImageView image;

/**
 * Same instance as rootView, obtained by cast rather than by id lookup.
 */
@NonNull
public final HandleDispatchFrameLayout guideFrame;

@NonNull
public final ScrollView scrollView;

@NonNull
public final CaptureTouchTextView txtStart;

@NonNull
public final ImageView txtTop;

@NonNull
public final ImageView txtBottom;

private CLgActMeasureGuideBinding(@NonNull HandleDispatchFrameLayout rootView,
        @NonNull ImageView image, @NonNull HandleDispatchFrameLayout guideFrame,
        @NonNull ScrollView scrollView, @NonNull CaptureTouchTextView txtStart,
        @NonNull ImageView txtTop, @NonNull ImageView txtBottom) {
    this.rootView = rootView;
    this.image = image;
    this.guideFrame = guideFrame;
    this.scrollView = scrollView;
    this.txtStart = txtStart;
    this.txtTop = txtTop;
    this.txtBottom = txtBottom;
}

@Override
@NonNull
public HandleDispatchFrameLayout getRoot() {
    return rootView;
}

@NonNull
public static CLgActMeasureGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static CLgActMeasureGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; the next step attaches the root when requested, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.c_lg_act_measure_guide, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CLgActMeasureGuideBinding bind(@NonNull View rootView) {
    // Holds the most recent id so that the exception after the block reports which view was not
    // found.
    int id;
    missingId:
    {
        id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            break missingId;
        }

        // The frame is the root itself, so no lookup or null check is done. If rootView is not a
        // HandleDispatchFrameLayout, this cast throws ClassCastException before any later lookup.
        HandleDispatchFrameLayout guideFrame = (HandleDispatchFrameLayout) rootView;

        id = R.id.scroll_view;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            break missingId;
        }

        id = R.id.txtStart;
        CaptureTouchTextView txtStart = ViewBindings.findChildViewById(rootView, id);
        if (txtStart == null) {
            break missingId;
        }

        id = R.id.txtTop;
        ImageView txtTop = ViewBindings.findChildViewById(rootView, id);
        if (txtTop == null) {
            break missingId;
        }

        // The lookup uses the id txtbottom, while the field keeps the name txtBottom.
        id = R.id.txtbottom;
        ImageView txtBottom = ViewBindings.findChildViewById(rootView, id);
        if (txtBottom == null) {
            break missingId;
        }

        return new CLgActMeasureGuideBinding((HandleDispatchFrameLayout) rootView, image, guideFrame,
                scrollView, txtStart, txtTop, txtBottom);
    }
    // Reached only when a lookup returned null, with id naming that view; for example, if
    // scroll_view is the first absent view, the message names scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

/*
 * Holds typed references to the views of c_lg_act_measure, whose top view is a ScrollView. The
 * inflate overloads build the tree and pass it to bind. bind looks up the seven required children
 * by id in a fixed order, then constructs the binding, or throws naming the first id it could not
 * find.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.login.R;
import cn.syvefen.android.lib.common.view.NoScrollViewPager;
import cn.syvefen.android.platform.view.HandleDispatchLinearLayout;

/**
 * Fields are public and final and are fixed once bind succeeds, so each is non-null for the
 * binding's lifetime.
 */
public final class CLgActMeasureBinding implements ViewBinding {

@NonNull
private final ScrollView rootView;

@NonNull
public final NoScrollViewPager measureCardView;

@NonNull
public final TextView measureGo;

@NonNull
public final ImageView measurePre;

@NonNull
public final TextView measureQa;

@NonNull
public final LinearLayout rlBottom;

@NonNull
public final RelativeLayout rlTitle;

/**
 * Unlike the root, this is a descendant found under the id root_view, and it is a different object
 * from rootView, which is the ScrollView.
 */
@NonNull
public final HandleDispatchLinearLayout rootLayout;

private CLgActMeasureBinding(@NonNull ScrollView rootView,
        @NonNull NoScrollViewPager measureCardView, @NonNull TextView measureGo,
        @NonNull ImageView measurePre, @NonNull TextView measureQa, @NonNull LinearLayout rlBottom,
        @NonNull RelativeLayout rlTitle, @NonNull HandleDispatchLinearLayout rootLayout) {
    this.rootView = rootView;
    this.measureCardView = measureCardView;
    this.measureGo = measureGo;
    this.measurePre = measurePre;
    this.measureQa = measureQa;
    this.rlBottom = rlBottom;
    this.rlTitle = rlTitle;
    this.rootLayout = rootLayout;
}

@Override
@NonNull
public ScrollView getRoot() {
    return rootView;
}

@NonNull
public static CLgActMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static CLgActMeasureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only lends layout params; the root is added to
    // parent below only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.c_lg_act_measure, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CLgActMeasureBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so that a failed one can be named after leaving the
    // block.
    int id;
    missingId:
    {
        id = R.id.measure_cardView;
        NoScrollViewPager measureCardView = ViewBindings.findChildViewById(rootView, id);
        if (measureCardView == null) {
            break missingId;
        }

        id = R.id.measure_go;
        TextView measureGo = ViewBindings.findChildViewById(rootView, id);
        if (measureGo == null) {
            break missingId;
        }

        id = R.id.measure_pre;
        ImageView measurePre = ViewBindings.findChildViewById(rootView, id);
        if (measurePre == null) {
            break missingId;
        }

        id = R.id.measure_qa;
        TextView measureQa = ViewBindings.findChildViewById(rootView, id);
        if (measureQa == null) {
            break missingId;
        }

        id = R.id.rlBottom;
        LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
        if (rlBottom == null) {
            break missingId;
        }

        id = R.id.rlTitle;
        RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
        if (rlTitle == null) {
            break missingId;
        }

        // The id root_view refers to a child here, not to the top view; the ScrollView passed in
        // is what getRoot returns.
        id = R.id.root_view;
        HandleDispatchLinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
        if (rootLayout == null) {
            break missingId;
        }

        // Requires rootView to be a ScrollView; any other type fails with ClassCastException.
        return new CLgActMeasureBinding((ScrollView) rootView, measureCardView, measureGo,
                measurePre, measureQa, rlBottom, rlTitle, rootLayout);
    }
    // Reached only by break, with id holding the first missing view's id. For example, if
    // measure_qa is absent, every view before it has been found, and the message names measure_qa.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

/*
 * Binds the c_sq_post_component_hot_soul layout: a ConstraintLayout root containing a nested
 * ConstraintLayout, a plain View, an ImageView, two TextViews and a RobotoTextView. Both inflate
 * overloads hand the new root to bind. bind resolves the six children by id in a fixed order and
 * throws a NullPointerException naming the first id it fails to find. Field names differ from the
 * ids they are read from (for example, hotSoulLayout comes from ctlSquareHotSoul), so trace a
 * field back to the layout by its id.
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
import cn.syvefen.android.square.view.RobotoTextView;

public final class CSqPostComponentHotSoulBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout, separate from rootView; getRoot never returns it.
     */
    @NonNull
    public final ConstraintLayout hotSoulLayout;

    /**
     * Typed only as View, so bind accepts a view of any class under ivHotSoulDot.
     */
    @NonNull
    public final View hotSoulDot;

    @NonNull
    public final ImageView squareHotSoulIcon;

    @NonNull
    public final TextView hotSoulDesc;

    @NonNull
    public final TextView hotSoulTitle;

    /**
     * The lookup's declared type forces a cast, so a view of another class under
     * tvSquareHotSoulTop throws ClassCastException in bind.
     */
    @NonNull
    public final RobotoTextView squareHotSoulTop;

    /**
     * Private, and reached only from bind once all six lookups have returned non-null views.
     */
    private CSqPostComponentHotSoulBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ConstraintLayout hotSoulLayout, @NonNull View hotSoulDot,
                                           @NonNull ImageView squareHotSoulIcon, @NonNull TextView hotSoulDesc,
                                           @NonNull TextView hotSoulTitle,
                                           @NonNull RobotoTextView squareHotSoulTop) {
        this.rootView = rootView;
        this.hotSoulLayout = hotSoulLayout;
        this.hotSoulDot = hotSoulDot;
        this.squareHotSoulIcon = squareHotSoulIcon;
        this.hotSoulDesc = hotSoulDesc;
        this.hotSoulTitle = hotSoulTitle;
        this.squareHotSoulTop = squareHotSoulTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqPostComponentHotSoulBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is inflated detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqPostComponentHotSoulBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The root is added to the parent by hand below, so inflation itself never attaches it. A
        // true attachToParent with a null parent throws on addView.
        View root = inflater.inflate(R.layout.c_sq_post_component_hot_soul, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqPostComponentHotSoulBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run layout, dot, icon, description, title, top, and the block breaks at the
        // first miss. For example, if tvHotSoulDes is missing, the first three are found, then the
        // block breaks and the message names tvHotSoulDes.
        missingId: {
            id = R.id.ctlSquareHotSoul;
            ConstraintLayout hotSoulLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotSoulLayout == null) {
                break missingId;
            }

            id = R.id.ivHotSoulDot;
            View hotSoulDot = ViewBindings.findChildViewById(rootView, id);
            if (hotSoulDot == null) {
                break missingId;
            }

            id = R.id.ivSquareHotSoul;
            ImageView squareHotSoulIcon = ViewBindings.findChildViewById(rootView, id);
            if (squareHotSoulIcon == null) {
                break missingId;
            }

            id = R.id.tvHotSoulDes;
            TextView hotSoulDesc = ViewBindings.findChildViewById(rootView, id);
            if (hotSoulDesc == null) {
                break missingId;
            }

            id = R.id.tvHotSoulTitle;
            TextView hotSoulTitle = ViewBindings.findChildViewById(rootView, id);
            if (hotSoulTitle == null) {
                break missingId;
            }

            id = R.id.tvSquareHotSoulTop;
            RobotoTextView squareHotSoulTop = ViewBindings.findChildViewById(rootView, id);
            if (squareHotSoulTop == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root handed to bind is not a
            // ConstraintLayout.
            return new CSqPostComponentHotSoulBinding((ConstraintLayout) rootView, hotSoulLayout, hotSoulDot,
                    squareHotSoulIcon, hotSoulDesc, hotSoulTitle, squareHotSoulTop);
        }
        // Names the id left by the failed lookup in package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

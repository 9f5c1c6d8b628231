/*
 * Binds the c_vp_layout_wolf_levitate_new layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up the two required child views by id and wraps them with
 * the root in one immutable holder. Both entry points yield the same kind of object, and bind
 * alone serves a tree that was inflated elsewhere.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutWolfLevitateNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flViewContainer;

    @NonNull
    public final RoundImageView imgBg;

    private CVpLayoutWolfLevitateNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flViewContainer, @NonNull RoundImageView imgBg) {
        this.rootView = rootView;
        this.flViewContainer = flViewContainer;
        this.imgBg = imgBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutWolfLevitateNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutWolfLevitateNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout parameters for
        // the root. Attaching is done by hand below, and a true attachToParent with a null parent
        // fails on addView.
        View root = inflater.inflate(R.layout.c_vp_layout_wolf_levitate_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutWolfLevitateNewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each lookup sets id before searching, so breaking out of this block leaves id on the
        // first view not found. Lookups run in the order shown, so if both children are absent,
        // flViewContainer is the one reported.
        missingId: {
            id = R.id.flViewContainer;
            FrameLayout flViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (flViewContainer == null) {
                break missingId;
            }

            id = R.id.img_bg;
            RoundImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException here, after both lookups have passed.
            return new CVpLayoutWolfLevitateNewBinding((ConstraintLayout) rootView, flViewContainer,
                    imgBg);
        }
        // For example, a missing img_bg gives a message ending in ":id/img_bg", because
        // getResourceName returns the package, type and entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

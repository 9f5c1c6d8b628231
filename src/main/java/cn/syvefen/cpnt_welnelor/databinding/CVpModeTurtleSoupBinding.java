/*
 * Binds the turtle-soup layout: inflate builds it from the layout resource, and bind finds the
 * single TurtleSoupView under the root, so callers get the root and that view as fields.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.soup.TurtleSoupView;

public final class CVpModeTurtleSoupBinding implements ViewBinding {
    @NonNull
    public final TurtleSoupView turtleSoupView;
    @NonNull
    private final ConstraintLayout rootView;

    private CVpModeTurtleSoupBinding(@NonNull ConstraintLayout rootView, @NonNull TurtleSoupView turtleSoupView) {
        this.rootView = rootView;
        this.turtleSoupView = turtleSoupView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpModeTurtleSoupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpModeTurtleSoupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater call, so the optional addView below is the only
        // place the root joins parent. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.c_vp_mode_turtle_soup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpModeTurtleSoupBinding bind(@NonNull View rootView) {
        // With only one required view there is no running ID variable, and the exception names
        // R.id.turtleSoupView directly.
        TurtleSoupView turtleSoupView = (TurtleSoupView) ViewBindings.findChildViewById(rootView, R.id.turtleSoupView);
        if (turtleSoupView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.turtleSoupView)));
        }
        // The root is cast to ConstraintLayout, so binding any other root type throws
        // ClassCastException.
        return new CVpModeTurtleSoupBinding((ConstraintLayout) rootView, turtleSoupView);
    }
}

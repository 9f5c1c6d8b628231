/*
 * Binds the c_ct_act_web_link_middle layout: inflate builds the view tree, and bind finds the
 * FrameLayout with id container and keeps it beside the ConstraintLayout root. Instances are built
 * only through bind, so one exists only when that frame was found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtActWebLinkMiddleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    private CCtActWebLinkMiddleBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActWebLinkMiddleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater does not turn the root's layout_ attributes into layout
        // params, and the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActWebLinkMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_act_web_link_middle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActWebLinkMiddleBinding bind(@NonNull View rootView) {
        int id = R.id.container;
        // The lookup walks the root's children, so the container id must sit below the root, not
        // on the root itself.
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast fails with ClassCastException if the layout's root is some other view type.
        return new CCtActWebLinkMiddleBinding((ConstraintLayout) rootView, container);
    }
}

/*
 * Wraps an inflated c_ct_act_tag_group layout, exposing its ConstraintLayout root and the
 * FrameLayout with id fl_container. Both inflate overloads end in bind, which fails fast if the
 * frame is absent, so flContainer is never null on an instance.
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

public final class CCtActTagGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    private CCtActTagGroupBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActTagGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActTagGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent without attaching lets it build matching layout params;
        // addView then attaches only on request, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_act_tag_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActTagGroupBinding bind(@NonNull View rootView) {
        int id = R.id.fl_container;
        FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
        if (flContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            // getResourceName turns the numeric id into its package:id/name form for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return new CCtActTagGroupBinding((ConstraintLayout) rootView, flContainer);
    }
}

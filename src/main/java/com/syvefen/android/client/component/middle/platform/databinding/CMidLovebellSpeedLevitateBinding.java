/*
 * Binds a layout whose ConstraintLayout root holds an icon and three text views, and exposes that
 * root twice: through getRoot and as containerLayout. inflate creates the root unattached, adds it
 * to parent when asked, and hands it to bind. bind takes the root as containerLayout without a
 * lookup. It then finds the four children by id in order and throws a NullPointerException naming
 * the first one missing.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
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


public final class CMidLovebellSpeedLevitateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvNavigate;
    @NonNull
    public final TextView tvPosition;

    private CMidLovebellSpeedLevitateBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout containerLayout, @NonNull ImageView ivIcon,
            @NonNull TextView tvContent, @NonNull TextView tvNavigate, @NonNull TextView tvPosition) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvNavigate = tvNavigate;
        this.tvPosition = tvPosition;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CMidLovebellSpeedLevitateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CMidLovebellSpeedLevitateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root itself, which bind requires; with attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.c_mid_lovebell_speed_levitate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CMidLovebellSpeedLevitateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view itself doubles as the container layout.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;
            // The lookup helper searches only the root's descendants, which is why the container
            // above is taken by cast rather than by id. From here a null breaks out with id still
            // set: with tvNavigate absent, the message ends in id/tvNavigate and tvPosition is
            // never searched.
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvNavigate;
            TextView tvNavigate = ViewBindings.findChildViewById(rootView, id);
            if (tvNavigate == null) {
                break missingId;
            }

            id = R.id.tvPosition;
            TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvPosition == null) {
                break missingId;
            }

            // The same rootView is passed as both rootLayout and containerLayout; a
            // non-ConstraintLayout root already failed the earlier cast.
            return new CMidLovebellSpeedLevitateBinding((ConstraintLayout) rootView,
                    containerLayout, ivIcon, tvContent, tvNavigate, tvPosition);
        }
        // Reached only through a break, when id holds the first missing child's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

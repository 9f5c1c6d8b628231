/*
 * Binds the c_ct_group_image_acitivity layout, a ConstraintLayout root holding the rvOfficialImage
 * RecyclerView. The inflate overloads both reach bind, which throws if that one child is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtGroupImageAcitivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvOfficialImage;

    private CCtGroupImageAcitivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvOfficialImage) {
        this.rootView = rootView;
        this.rvOfficialImage = rvOfficialImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupImageAcitivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupImageAcitivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached while still passing the parent gives the root the parent's layout
        // params; attaching then depends only on attachToParent.
        View root = inflater.inflate(R.layout.c_ct_group_image_acitivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupImageAcitivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup searches the views below rootView, so the RecyclerView must be a
            // descendant, not the root itself.
            id = R.id.rv_official_image;
            RecyclerView rvOfficialImage = ViewBindings.findChildViewById(rootView, id);
            if (rvOfficialImage == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout, the cast fails with ClassCastException even
            // though the lookup succeeded.
            return new CCtGroupImageAcitivityBinding((ConstraintLayout) rootView, rvOfficialImage);
        }
        // With a single required view, the failure message always names the rv_official_image
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

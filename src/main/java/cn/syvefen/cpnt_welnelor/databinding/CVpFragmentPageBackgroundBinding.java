/*
 * Gives typed access to the c_vp_fragment_page_background layout: a ConstraintLayout root with one
 * required RecyclerView. inflate creates the tree and bind resolves the list. With only one child
 * to check, bind tests it directly and throws at once if it is absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentPageBackgroundBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView backgroundList;

    /**
     * Private, so instances exist only after bind has found the list.
     */
    private CVpFragmentPageBackgroundBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView backgroundList) {
        this.rootView = rootView;
        this.backgroundList = backgroundList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentPageBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no LayoutParams are built from the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentPageBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams. Attaching is done below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_fragment_page_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentPageBackgroundBinding bind(@NonNull View rootView) {
        // The field backgroundList is filled from the id rvBackgroundList.
        int id = R.id.rvBackgroundList;
        RecyclerView backgroundList = ViewBindings.findChildViewById(rootView, id);
        if (backgroundList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return new CVpFragmentPageBackgroundBinding((ConstraintLayout) rootView, backgroundList);
    }
}

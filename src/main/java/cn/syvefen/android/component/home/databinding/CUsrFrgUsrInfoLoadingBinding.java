/*
 * Wraps the c_usr_frg_usr_info_loading layout, a ConstraintLayout root with two children held as
 * plain Views. inflate builds the tree and passes it to bind. bind looks up the head view, then
 * the top bar, and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException that names the missing id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrFrgUsrInfoLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Bound from R.id.c_usr_head_view and typed as plain View, so any view class with that id
     * fits.
     */
    @NonNull
    public final View headView;
    /**
     * Bound from R.id.v_top_bar.
     */
    @NonNull
    public final View topBar;

    private CUsrFrgUsrInfoLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull View headView,
                                         @NonNull View topBar) {
        this.rootView = rootView;
        this.headView = headView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrFrgUsrInfoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFrgUsrInfoLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView so bind always receives the layout's own root; a true flag
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_frg_usr_info_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFrgUsrInfoLoadingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // If neither child exists, the message names c_usr_head_view, because id is assigned
        // before each lookup and that one is checked first.
        missingId: {
            id = R.id.c_usr_head_view;
            View headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            id = R.id.v_top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only after both lookups pass.
            return new CUsrFrgUsrInfoLoadingBinding((ConstraintLayout) rootView, headView, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

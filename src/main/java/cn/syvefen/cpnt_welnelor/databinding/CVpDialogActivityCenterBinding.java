/*
 * Binds the c_vp_dialog_activity_center layout, whose root must be a ConstraintLayout holding a
 * RecyclerView with id rvActivity. inflate produces the tree, and bind checks for that single
 * child before building the object.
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

public final class CVpDialogActivityCenterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only bound child; the binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvActivity;

    private CVpDialogActivityCenterBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvActivity) {
        this.rootView = rootView;
        this.rvActivity = rvActivity;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since the root is added to it after
     * inflation rather than by the inflater.
     */
    @NonNull
    public static CVpDialogActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_activity_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogActivityCenterBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.rvActivity;
            RecyclerView rvActivity = ViewBindings.findChildViewById(rootView, id);
            if (rvActivity == null) {
                break missingId;
            }

            return new CVpDialogActivityCenterBinding((ConstraintLayout) rootView, rvActivity);
        }
        // Only rvActivity can be missing here, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Provides typed fields for the c_ct_group_school_item layout: three TextViews found by id, plus
 * the root exposed again as container. inflate creates the layout and passes its root to bind, and
 * bind may also be called on an existing root. bind casts the root first and then checks tvEdit,
 * tvSchoolDesc and tvSchoolName in that order, throwing on the first one missing. The returned
 * object keeps nothing but the root and these references.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtGroupSchoolItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same view as rootView; bind sets it by casting the root, so it cannot be reported as
     * missing.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvSchoolDesc;

    @NonNull
    public final TextView tvSchoolName;

    private CCtGroupSchoolItemBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ConstraintLayout container, @NonNull TextView tvEdit, @NonNull TextView tvSchoolDesc,
                                      @NonNull TextView tvSchoolName) {
        this.rootView = rootView;
        this.container = container;
        this.tvEdit = tvEdit;
        this.tvSchoolDesc = tvSchoolDesc;
        this.tvSchoolName = tvSchoolName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupSchoolItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupSchoolItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; parent is used only for the root's layout params,
        // and attaching happens below.
        View root = inflater.inflate(R.layout.c_ct_group_school_item, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupSchoolItemBinding bind(@NonNull View rootView) {
        int id;
        // On a null lookup, control leaves this block with id naming the failed view. For example,
        // if tvEdit and tvSchoolName are both absent, tvEdit is reported because it is checked
        // first.
        missingId:
        {
            // A root that is not a ConstraintLayout throws ClassCastException here, before any
            // child lookup.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tvEdit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tvSchoolDesc;
            TextView tvSchoolDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSchoolDesc == null) {
                break missingId;
            }

            id = R.id.tvSchoolName;
            TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
            if (tvSchoolName == null) {
                break missingId;
            }

            // Reached only after all three TextViews were found.
            return new CCtGroupSchoolItemBinding((ConstraintLayout) rootView, container, tvEdit,
                    tvSchoolDesc, tvSchoolName);
        }
        // Looks up the resource name of the failed id so the exception names the missing view
        // instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

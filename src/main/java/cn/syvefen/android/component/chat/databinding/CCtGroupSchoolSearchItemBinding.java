/*
 * Binds the c_ct_group_school_search_item layout, which requires one child, a TextView with id
 * tvSchoolName, and exposes the root a second time as container. inflate builds the layout and
 * hands its root to bind, or bind is called directly. If tvSchoolName is absent, bind throws with
 * that id's name.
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

public final class CCtGroupSchoolSearchItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, filled by casting the root in bind rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvSchoolName;

    private CCtGroupSchoolSearchItemBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ConstraintLayout container, @NonNull TextView tvSchoolName) {
        this.rootView = rootView;
        this.container = container;
        this.tvSchoolName = tvSchoolName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupSchoolSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupSchoolSearchItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is handled in the branch below; parent is given only so the root can get
        // matching layout params.
        View root = inflater.inflate(R.layout.c_ct_group_school_search_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupSchoolSearchItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Cast before the lookup, so a root of another type fails with ClassCastException
            // before the missing-view check runs.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tvSchoolName;
            TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
            if (tvSchoolName == null) {
                break missingId;
            }

            return new CCtGroupSchoolSearchItemBinding((ConstraintLayout) rootView, container,
                    tvSchoolName);
        }
        // Only tvSchoolName is checked, so a failure here always names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

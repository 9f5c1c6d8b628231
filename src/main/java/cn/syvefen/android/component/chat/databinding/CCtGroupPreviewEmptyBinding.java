/*
 * Binds the c_ct_group_preview_empty layout, which has one required child, a TextView with id
 * tv_empty, while the root itself serves as the container. inflate builds the layout and then
 * calls bind, which throws naming tv_empty if that view is absent.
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

public final class CCtGroupPreviewEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind fills it by casting the root instead of looking it up.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvEmpty;

    private CCtGroupPreviewEmptyBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ConstraintLayout container, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.container = container;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupPreviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupPreviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done below, not by the inflater; parent only shapes the root's layout
        // params.
        View root = inflater.inflate(R.layout.c_ct_group_preview_empty, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupPreviewEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Casts first, so a root that is not a ConstraintLayout throws ClassCastException
            // before tv_empty is even looked up.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            return new CCtGroupPreviewEmptyBinding((ConstraintLayout) rootView, container, tvEmpty);
        }
        // tv_empty is the only id checked, so it is the only name this message can report.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

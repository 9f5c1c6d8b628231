/*
 * Binds a group-square category item whose root is a ConstraintLayout. bind casts the root, finds
 * an icon and two text views by id and returns a holder for them; if one is missing, it throws
 * with that id's name instead. inflate builds the layout unattached, optionally adds it to the
 * parent, then binds the new root.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;

public final class CCtGroupSquareClassItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Same object as rootView; the layout's root also serves as this named view.
     */
    @NonNull
    public final ConstraintLayout clMain;
    @NonNull
    public final ImageView ivGroupClass;
    @NonNull
    public final TextView tvGroupClass;
    @NonNull
    public final TextView tvGroupClassSub;

    private CCtGroupSquareClassItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull ImageView ivGroupClass,
            @NonNull TextView tvGroupClass, @NonNull TextView tvGroupClassSub) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.ivGroupClass = ivGroupClass;
        this.tvGroupClass = tvGroupClass;
        this.tvGroupClassSub = tvGroupClassSub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupSquareClassItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException rather than with the missing-view error.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = R.id.ivGroupClass;
            ImageView ivGroupClass = ViewBindings.findChildViewById(rootView, id);
            if (ivGroupClass == null) {
                break missingId;
            }

            id = R.id.tvGroupClass;
            TextView tvGroupClass = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupClass == null) {
                break missingId;
            }

            id = R.id.tvGroupClassSub;
            TextView tvGroupClassSub = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupClassSub == null) {
                break missingId;
            }

            return new CCtGroupSquareClassItemBinding((ConstraintLayout) rootView, clMain,
                    ivGroupClass, tvGroupClass, tvGroupClassSub);
        }
        // Reached only via break, with id naming the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtGroupSquareClassItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupSquareClassItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater use parent to build the
        // root's layout params, and leaves attaching to the step below.
        View root = inflater.inflate(R.layout.c_ct_group_square_class_item, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

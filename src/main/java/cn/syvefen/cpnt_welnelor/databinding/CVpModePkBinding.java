/*
 * Binds the c_vp_mode_pk layout, a ConstraintLayout root with one required PKView child. inflate
 * creates the tree and passes its root to bind. bind looks the child up by id and returns a holder
 * with root and child, or throws with the child's resource name if it is missing.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.PKView;

public final class CVpModePkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PKView pkView;

    private CVpModePkBinding(@NonNull ConstraintLayout rootView, @NonNull PKView pkView) {
        this.rootView = rootView;
        this.pkView = pkView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpModePkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpModePkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater, so bind receives this layout's root. A true
        // attachToParent then adds it to parent, which must be non-null.
        View root = inflater.inflate(R.layout.c_vp_mode_pk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpModePkBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A null result from the single lookup breaks here with id set to R.id.pkView, so the
        // exception below names pkView.
        missingId: {
            id = R.id.pkView;
            PKView pkView = ViewBindings.findChildViewById(rootView, id);
            if (pkView == null) {
                break missingId;
            }

            // The root is cast only after pkView was found, and a root of another type throws
            // ClassCastException.
            return new CVpModePkBinding((ConstraintLayout) rootView, pkView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

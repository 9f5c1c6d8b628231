/*
 * Binds the c_vp_mode_ktv layout, a ConstraintLayout root with one required KtvPanelView. inflate
 * builds the tree and hands the root to bind. bind finds the panel by id and returns a holder with
 * both, or throws with the panel's resource name when it is absent.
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
import cn.syvefen.cpnt_welnelor.widget.ktv.KtvPanelView;

public final class CVpModeKtvBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final KtvPanelView ktvPanel;

    private CVpModeKtvBinding(@NonNull ConstraintLayout rootView,
            @NonNull KtvPanelView ktvPanel) {
        this.rootView = rootView;
        this.ktvPanel = ktvPanel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpModeKtvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpModeKtvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the result as the layout's own root. When
        // attachToParent is true, the root is added to parent afterwards, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.c_vp_mode_ktv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpModeKtvBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // There is only one lookup, so the code after this block runs only when ktvPanel is
        // absent, with id still naming it.
        missingId: {
            id = R.id.ktvPanel;
            KtvPanelView ktvPanel = ViewBindings.findChildViewById(rootView, id);
            if (ktvPanel == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout, this cast throws ClassCastException.
            return new CVpModeKtvBinding((ConstraintLayout) rootView, ktvPanel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

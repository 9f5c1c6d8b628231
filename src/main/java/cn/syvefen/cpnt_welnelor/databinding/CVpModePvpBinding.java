/*
 * Binds the c_vp_mode_pvp layout, a ConstraintLayout root holding one required PvpView. inflate
 * builds the tree and hands the root to bind, which finds the PvpView by id and returns a holder
 * with both views. If the child is absent, bind throws a NullPointerException naming it.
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
import cn.syvefen.cpnt_welnelor.alletor.pvp.PvpView;

public final class CVpModePvpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PvpView pvpView;

    private CVpModePvpBinding(@NonNull ConstraintLayout rootView, @NonNull PvpView pvpView) {
        this.rootView = rootView;
        this.pvpView = pvpView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpModePvpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpModePvpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding by hand means the returned root is always the layout's
        // own, not the parent. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_mode_pvp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpModePvpBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // With one lookup, leaving this block without returning means pvpView was absent, and id
        // still holds R.id.pvpView for the message.
        missingId: {
            id = R.id.pvpView;
            PvpView pvpView = ViewBindings.findChildViewById(rootView, id);
            if (pvpView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException at this cast.
            return new CVpModePvpBinding((ConstraintLayout) rootView, pvpView);
        }
        // getResourceName expands the stored id into a full name ending in ":id/pvpView" for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

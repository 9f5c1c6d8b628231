/*
 * Gives typed access to the advertising board layout. bind finds a close image, a RoundImageView
 * and a RelativeLayout under a ConstraintLayout root. Both inflate overloads go through bind, so a
 * binding exists only when all three children are present, and a missing one causes a
 * NullPointerException that names it.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpViewAdvertisingBoardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RoundImageView ivProduction;
    @NonNull
    public final RelativeLayout rlClose;

    private CVpViewAdvertisingBoardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull RoundImageView ivProduction, @NonNull RelativeLayout rlClose) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivProduction = ivProduction;
        this.rlClose = rlClose;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewAdvertisingBoardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller gets a detached root with no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewAdvertisingBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. addView does it only on request, and it
        // needs a non-null parent then.
        View root = inflater.inflate(R.layout.c_vp_view_advertising_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewAdvertisingBoardBinding bind(@NonNull View rootView) {
        int id;
        // ivClose, ivProduction and rlClose are searched in that order. If ivProduction is
        // missing, for example, id is R.id.ivProduction at the break, and rlClose is never
        // searched.
        missingId:
        {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivProduction;
            RoundImageView ivProduction = ViewBindings.findChildViewById(rootView, id);
            if (ivProduction == null) {
                break missingId;
            }

            id = R.id.rlClose;
            RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
            if (rlClose == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
            return new CVpViewAdvertisingBoardBinding((ConstraintLayout) rootView, ivClose,
                    ivProduction, rlClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

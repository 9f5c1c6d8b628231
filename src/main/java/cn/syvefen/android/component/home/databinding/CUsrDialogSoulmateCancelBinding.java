/*
 * Provides typed access to the two text views of the c_usr_dialog_soulmate_cancel layout, whose
 * root is a LinearLayout. The inflate overloads build the tree and pass it to bind. bind resolves
 * cancel_tv and then release_relation_tv by id, and either returns the binding or throws, naming
 * the first view not found.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrDialogSoulmateCancelBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting the root view.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView releaseRelationTv;

    private CUsrDialogSoulmateCancelBinding(@NonNull LinearLayout root, @NonNull TextView cancelTv,
            @NonNull TextView releaseRelationTv) {
        this.root = root;
        this.cancelTv = cancelTv;
        this.releaseRelationTv = releaseRelationTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CUsrDialogSoulmateCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogSoulmateCancelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs inflation here and is not the attach target; the attach happens
        // below and requires a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_dialog_soulmate_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogSoulmateCancelBinding bind(@NonNull View rootView) {
        int id;
        // If cancel_tv is present but release_relation_tv is not, id is R.id.release_relation_tv
        // at the break, and that name goes into the message.
        missingId: {
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.release_relation_tv;
            TextView releaseRelationTv = ViewBindings.findChildViewById(rootView, id);
            if (releaseRelationTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout.
            return new CUsrDialogSoulmateCancelBinding((LinearLayout) rootView, cancelTv,
                    releaseRelationTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the c_vp_dialog_hall_fame_condition layout: a FrameLayout root holding three TextViews.
 * The inflate overloads create the tree and call bind. bind finds tvConfirm, tvDesc and tvTitle by
 * id and builds the binding only when all three are found.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogHallFameConditionBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to FrameLayout and returned by getRoot.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; only bind creates instances, and only after all three views were found.
     */
    private CVpDialogHallFameConditionBinding(@NonNull FrameLayout root,
            @NonNull TextView tvConfirm, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.root = root;
        this.tvConfirm = tvConfirm;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CVpDialogHallFameConditionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogHallFameConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag means the inflated root, not the parent, is what gets bound. A true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_dialog_hall_fame_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogHallFameConditionBinding bind(@NonNull View rootView) {
        int id;
        // If tvDesc is missing, the block breaks with id set to R.id.tvDesc and tvTitle is not
        // searched.
        missingId: {
            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CVpDialogHallFameConditionBinding((FrameLayout) rootView, tvConfirm, tvDesc,
                    tvTitle);
        }
        // Runs only after a break and names the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

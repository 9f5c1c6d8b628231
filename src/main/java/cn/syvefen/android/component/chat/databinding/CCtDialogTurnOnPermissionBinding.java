/*
 * Binds c_ct_dialog_turn_on_permission, a LinearLayout root with two TextViews and two
 * ConstraintLayout containers, each paired with a MateImageView. inflate builds the tree and
 * passes it to bind. bind resolves the six ids in a fixed order and returns the binding only if
 * each one is found. Otherwise it throws and names the first id that was absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

public final class CCtDialogTurnOnPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView confirmBtn;

    /**
     * Bound from R.id.selector_1. selector1 and selector1Icon come from independent lookups, and
     * bind does not check that the icon lies inside this container.
     */
    @NonNull
    public final ConstraintLayout selector1;

    /**
     * Typed as MateImageView, so the view at R.id.selector_1_icon must be that class or a
     * subclass. Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MateImageView selector1Icon;

    @NonNull
    public final ConstraintLayout selector2;

    @NonNull
    public final MateImageView selector2Icon;

    private CCtDialogTurnOnPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
            @NonNull TextView confirmBtn, @NonNull ConstraintLayout selector1, @NonNull MateImageView selector1Icon,
            @NonNull ConstraintLayout selector2, @NonNull MateImageView selector2Icon) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.selector1 = selector1;
        this.selector1Icon = selector1Icon;
        this.selector2 = selector2;
        this.selector2Icon = selector2Icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogTurnOnPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogTurnOnPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and added below only on request. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_dialog_turn_on_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogTurnOnPermissionBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.cancel_btn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            // Example: if cancel_btn and confirm_btn resolve but selector_1 does not, id is
            // R.id.selector_1 at the exit and neither icon nor selector_2 is searched.
            id = R.id.selector_1;
            ConstraintLayout selector1 = ViewBindings.findChildViewById(rootView, id);
            if (selector1 == null) {
                break missingId;
            }

            id = R.id.selector_1_icon;
            MateImageView selector1Icon = ViewBindings.findChildViewById(rootView, id);
            if (selector1Icon == null) {
                break missingId;
            }

            id = R.id.selector_2;
            ConstraintLayout selector2 = ViewBindings.findChildViewById(rootView, id);
            if (selector2 == null) {
                break missingId;
            }

            id = R.id.selector_2_icon;
            MateImageView selector2Icon = ViewBindings.findChildViewById(rootView, id);
            if (selector2Icon == null) {
                break missingId;
            }

            // All six lookups succeeded by this point. The root must be a LinearLayout for the
            // cast to pass.
            return new CCtDialogTurnOnPermissionBinding((LinearLayout) rootView, cancelBtn, confirmBtn, selector1,
                    selector1Icon, selector2, selector2Icon);
        }
        // Builds the message from the resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

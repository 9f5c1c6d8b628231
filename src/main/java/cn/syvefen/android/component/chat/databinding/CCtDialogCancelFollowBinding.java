/*
 * Binds the c_ct_dialog_cancel_follow layout, a RelativeLayout root with two text views, as a
 * ViewBinding. Either inflate overload inflates the layout and hands it to bind. bind requires
 * both children and throws naming the first one it cannot find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogCancelFollowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView confirmButton;

    private CCtDialogCancelFollowBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView cancelButton,
            @NonNull TextView confirmButton) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtDialogCancelFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller receives a detached root that has no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogCancelFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_cancel_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogCancelFollowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // cancel_btn is checked first, so if both children are absent the exception names
            // cancel_btn.
            id = R.id.cancel_btn;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
                id = R.id.confirm_btn;
                TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
                if (confirmButton != null) {
                    // The root view is cast to RelativeLayout, and any other root type throws
                    // ClassCastException.
                    return new CCtDialogCancelFollowBinding((RelativeLayout) rootView, cancelButton, confirmButton);
                }
            }
            break missingId;
        }
        // id holds the ID of the failed lookup and is turned into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

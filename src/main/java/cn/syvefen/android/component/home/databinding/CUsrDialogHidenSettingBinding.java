/*
 * Binds the c_usr_dialog_hiden_setting layout, a ConstraintLayout root holding a Switch and a
 * TextView, to typed fields. Inflation goes through bind, which looks up both children by id and
 * throws a NullPointerException naming the first one missing. As a result, a binding that bind
 * returns never has a null field.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrDialogHidenSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Switch switchButton;

    @NonNull
    public final TextView tvContent;

    private CUsrDialogHidenSettingBinding(@NonNull ConstraintLayout root,
            @NonNull Switch switchButton, @NonNull TextView tvContent) {
        this.root = root;
        this.switchButton = switchButton;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CUsrDialogHidenSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached; attaching it is up to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogHidenSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; the addView below needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_dialog_hiden_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogHidenSettingBinding bind(@NonNull View rootView) {
        int id;
        // switchButton is checked before tvContent; if both are absent the message names
        // switchButton, because the break happens on the first failure while id is still set to
        // it.
        missingId: {
            id = R.id.switchButton;
            Switch switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CUsrDialogHidenSettingBinding((ConstraintLayout) rootView, switchButton,
                    tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the inflated c_usr_switch_layout tree and resolves its icon and msg_num children once, in
 * bind, so callers can use them as fields. Both inflate overloads end in bind, which fails at once
 * and names the first id it cannot find.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrSwitchLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View icon;

    @NonNull
    public final TextView msgNum;

    /**
     * Private, so every instance comes from bind, which has already found both children.
     */
    private CUsrSwitchLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View icon,
            @NonNull TextView msgNum) {
        this.rootView = rootView;
        this.icon = icon;
        this.msgNum = msgNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed while attaching stays off, so the inflater can build layout params
        // for the root from the parent's type; attaching, if asked for, happens on the next step.
        View root = inflater.inflate(R.layout.c_usr_switch_layout, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrSwitchLayoutBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by resource name.
        int id;
        missingId: {
            id = R.id.icon;
            View icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.msg_num;
            TextView msgNum = ViewBindings.findChildViewById(rootView, id);
            if (msgNum == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout, and it runs only after
            // both children are found.
            return new CUsrSwitchLayoutBinding((ConstraintLayout) rootView, icon, msgNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

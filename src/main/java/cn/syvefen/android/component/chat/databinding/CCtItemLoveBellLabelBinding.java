/*
 * Binds c_ct_item_love_bell_label, a RelativeLayout root holding one required TextView,
 * label_name. inflate creates the root and calls bind. bind returns the holder when label_name is
 * found and otherwise throws NullPointerException with its resource name.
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

public final class CCtItemLoveBellLabelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView labelName;

    /**
     * Only bind calls this, after label_name is known to be non-null.
     */
    private CCtItemLoveBellLabelBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView labelName) {
        this.rootLayout = rootLayout;
        this.labelName = labelName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemLoveBellLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no container layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemLoveBellLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the item root is returned. The manual addView for attachToParent
        // true needs parent to be non-null.
        View root = inflater.inflate(R.layout.c_ct_item_love_bell_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemLoveBellLabelBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.label_name;
            TextView labelName = ViewBindings.findChildViewById(rootView, id);
            if (labelName != null) {
                // The cast throws ClassCastException if rootView is not a RelativeLayout.
                return new CCtItemLoveBellLabelBinding((RelativeLayout) rootView, labelName);
            }
            // Reached only when label_name is absent. id is still R.id.label_name, which the
            // message then names.
            break missingId;
        }
        // getResourceName gives the package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the c_st_item_ab layout, rooted in a ConstraintLayout, to four TextView fields. The
 * inflate overloads create the tree and defer to bind. bind looks up tv_area, tv_des, tv_key and
 * tv_value in that order and builds the instance only when all four exist; otherwise it throws
 * NullPointerException with the first missing id's name.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStItemAbBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvKey;
    @NonNull
    public final TextView tvValue;

    /**
     * Private: instances come only from bind, so each public field is non-null once an instance
     * exists.
     */
    private CStItemAbBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvArea,
            @NonNull TextView tvDes, @NonNull TextView tvKey, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.tvArea = tvArea;
        this.tvDes = tvDes;
        this.tvKey = tvKey;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStItemAbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStItemAbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false flag keeps the inflater from attaching while still letting a non-null parent
        // shape the root's layout params. addView then attaches on request and needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.c_st_item_ab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStItemAbBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its resource id in id.
        int id;
        // With tv_des and tv_value both missing, the break happens at tv_des, so only tv_des is
        // named in the exception.
        missingId: {
            id = R.id.tv_area;
            TextView tvArea = ViewBindings.findChildViewById(rootView, id);
            if (tvArea == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_key;
            TextView tvKey = ViewBindings.findChildViewById(rootView, id);
            if (tvKey == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // This throws ClassCastException if the bound root is not a ConstraintLayout.
            return new CStItemAbBinding((ConstraintLayout) rootView, tvArea, tvDes, tvKey, tvValue);
        }
        // The message carries the full resource name of id; an id unknown to these resources makes
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the c_ct_special_care_toast_layout layout to an image field and a text field. inflate
 * loads it and passes the root to bind. bind looks up the two children by id and only then casts
 * the root to ConstraintLayout. A missing child raises a NullPointerException naming its resource
 * id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtSpecialCareToastLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by id among the root's descendants; it is not the root itself.
     */
    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView toastTips;

    private CCtSpecialCareToastLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView img, @NonNull TextView toastTips) {
        this.rootView = rootView;
        this.img = img;
        this.toastTips = toastTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtSpecialCareToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtSpecialCareToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_special_care_toast_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtSpecialCareToastLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img;
            // Children are looked up before the root is cast, so a missing child is reported ahead
            // of a wrong root type.
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.toast_tips;
            TextView toastTips = ViewBindings.findChildViewById(rootView, id);
            if (toastTips == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, only after
            // both lookups have succeeded.
            return new CCtSpecialCareToastLayoutBinding((ConstraintLayout) rootView, img, toastTips);
        }
        // id still holds whichever of img or toast_tips was not found, checked in that order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

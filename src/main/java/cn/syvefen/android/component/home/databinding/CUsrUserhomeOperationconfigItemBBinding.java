/*
 * Wraps an inflated item layout whose root is itself a single ImageView, so the binding's root and
 * its image field are the same view object. Callers either inflate the layout through one of the
 * inflate overloads or pass an existing view to bind, which checks it for null and casts it.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

public final class CUsrUserhomeOperationconfigItemBBinding implements ViewBinding {
    @NonNull
    private final ImageView root;

    @NonNull
    public final ImageView image;

    private CUsrUserhomeOperationconfigItemBBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
        this.root = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return root;
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemBBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated view gets no layout params from a container and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_userhome_operationconfig_item_b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemBBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not an ImageView.
        ImageView view = (ImageView) rootView;

        return new CUsrUserhomeOperationconfigItemBBinding(view, view);
    }
}

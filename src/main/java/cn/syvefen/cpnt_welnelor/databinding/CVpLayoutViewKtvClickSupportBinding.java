/*
 * Binds a layout whose views are inflated straight into a parent the caller supplies, and exposes
 * the one ImageView found under clickView. Unlike the other bindings there is no inflate without a
 * parent. The binding's root is the parent itself rather than a view created by inflation.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutViewKtvClickSupportBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView clickView;

    private CVpLayoutViewKtvClickSupportBinding(@NonNull View rootView,
            @NonNull ImageView clickView) {
        this.rootView = rootView;
        this.clickView = clickView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutViewKtvClickSupportBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // NonNull is not enforced at run time, so a null parent is rejected here, before anything
        // is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root this inflate overload attaches the new views to parent, so bind
        // searches parent, where clickView sits beside any children parent already had.
        inflater.inflate(R.layout.c_vp_layout_view_ktv_click_support, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpLayoutViewKtvClickSupportBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.clickView;
            ImageView clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView == null) {
                break missingId;
            }

            // No cast is made, so the root is kept as a plain View and any parent type is
            // accepted.
            return new CVpLayoutViewKtvClickSupportBinding(rootView, clickView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

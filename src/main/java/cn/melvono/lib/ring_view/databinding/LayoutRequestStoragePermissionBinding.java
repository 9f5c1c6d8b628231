/*
 * Wraps the layout_request_storage_permission layout in a ViewBinding that holds its root
 * LinearLayout and the request_permission image inside it. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up the child, casts the root, and throws a
 * NullPointerException naming the id when the child is absent. Code that already has the inflated
 * view can call bind directly.
 */
package cn.melvono.lib.ring_view.databinding;

import cn.melvono.lib.ring_view.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class LayoutRequestStoragePermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout requestPermissionLayout;

    @NonNull
    public final ImageView requestPermission;

    /**
     * Private, so instances come only from bind, after every required view has been found.
     */
    private LayoutRequestStoragePermissionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout requestPermissionLayout, @NonNull ImageView requestPermission) {
        this.rootView = rootView;
        this.requestPermissionLayout = requestPermissionLayout;
        this.requestPermission = requestPermission;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRequestStoragePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRequestStoragePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from it. The false flag
        // keeps inflate returning the inflated root rather than the parent, which is what bind
        // needs. Attaching happens afterwards, so attachToParent true with a null parent fails in
        // addView with a NullPointerException.
        View root = inflater.inflate(R.layout.layout_request_storage_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRequestStoragePermissionBinding bind(@NonNull View rootView) {
        // This field is the root itself, so it comes from a cast rather than a lookup, since
        // ViewBindings.findChildViewById searches only below the root. A root that is not a
        // LinearLayout throws ClassCastException here.
        LinearLayout requestPermissionLayout = (LinearLayout) rootView;

        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.request_permission;
            ImageView requestPermission = ViewBindings.findChildViewById(rootView, id);
            if (requestPermission == null) {
                break missingId;
            }

            return new LayoutRequestStoragePermissionBinding((LinearLayout) rootView, requestPermissionLayout,
                    requestPermission);
        }
        // id still holds the id whose lookup returned null, and getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the single-view camera item layout: a LinearLayout root holding one ImageView with id
 * camera. inflate loads R.layout.item_camera_layout and passes the root to bind. bind returns a
 * binding only when that image exists, and otherwise throws a NullPointerException naming the id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class ItemCameraLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView camera;

    /**
     * Only reached from bind once the camera image has been found, so camera is never null.
     */
    private ItemCameraLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView camera) {
        this.rootView = rootView;
        this.camera = camera;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's LayoutParams; attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_camera_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCameraLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.camera;
            ImageView camera = ViewBindings.findChildViewById(rootView, id);
            if (camera == null) {
                break missingId;
            }
            // The root cast throws ClassCastException unless the layout's top view is a
            // LinearLayout.
            return new ItemCameraLayoutBinding((LinearLayout) rootView, camera);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

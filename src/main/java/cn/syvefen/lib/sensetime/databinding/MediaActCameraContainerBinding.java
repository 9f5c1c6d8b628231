/*
 * Holds the camera container layout, a ConstraintLayout root around one FrameLayout registered
 * under container. inflate creates the tree, and bind finds that FrameLayout, throwing with the
 * id's resource name when it is absent.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class MediaActCameraContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same id name container is looked up as a ViewPager by MediaActSquareCameraBinding; each
     * binding requires the class its own layout uses under that id.
     */
    @NonNull
    public final FrameLayout container;

    private MediaActCameraContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaActCameraContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed as long as attachToParent is false, which is exactly what the
     * one-argument overload passes.
     */
    @NonNull
    public static MediaActCameraContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_act_camera_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaActCameraContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            // Searches only below the root, so a root that itself carries the container id does
            // not satisfy this lookup.
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            return new MediaActCameraContainerBinding((ConstraintLayout) rootView, container);
        }
        // Only reached when the FrameLayout was not found, so id here is always R.id.container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

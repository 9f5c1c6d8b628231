/*
 * Gives typed access to the square camera screen layout: a ConstraintLayout root with a
 * ScrollConstraintLayout, a ViewPager, a FrameLayout and two TextViews. Either inflate overload
 * builds the tree and passes its root to bind, which looks up cl_tab, container,
 * fragment_container, tv_camera and tv_hand in that order. The first id not found ends the lookups
 * and raises a NullPointerException carrying its resource name. Otherwise all five views and the
 * cast root go to the private constructor.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.ScrollConstraintLayout;

public final class MediaActSquareCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the library's ScrollConstraintLayout, so the view under cl_tab must be that class
     * or a subclass, or the lookup throws ClassCastException.
     */
    @NonNull
    public final ScrollConstraintLayout clTab;

    /**
     * An androidx ViewPager; the id container is shared with MediaActCameraContainerBinding, where
     * the same id names a FrameLayout.
     */
    @NonNull
    public final ViewPager container;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView tvCamera;

    @NonNull
    public final TextView tvHand;

    /**
     * Called only from bind, once all five lookups have returned non-null views.
     */
    private MediaActSquareCameraBinding(@NonNull ConstraintLayout rootView,
            @NonNull ScrollConstraintLayout clTab, @NonNull ViewPager container,
            @NonNull FrameLayout fragmentContainer, @NonNull TextView tvCamera,
            @NonNull TextView tvHand) {
        this.rootView = rootView;
        this.clTab = clTab;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.tvCamera = tvCamera;
        this.tvHand = tvHand;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaActSquareCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent by hand after inflating with attach set to false, so bind gets
     * the ConstraintLayout rather than the parent; attachToParent true with a null parent throws
     * NullPointerException.
     */
    @NonNull
    public static MediaActSquareCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_act_square_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaActSquareCameraBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups matters only for reporting; if tv_camera and tv_hand are both
        // absent, the message names tv_camera.
        missingId: {
            id = R.id.cl_tab;
            ScrollConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
            if (clTab == null) {
                break missingId;
            }

            id = R.id.container;
            ViewPager container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.tv_camera;
            TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvCamera == null) {
                break missingId;
            }

            id = R.id.tv_hand;
            TextView tvHand = ViewBindings.findChildViewById(rootView, id);
            if (tvHand == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; the cast is attempted only after every child
            // lookup has succeeded.
            return new MediaActSquareCameraBinding((ConstraintLayout) rootView, clTab, container,
                    fragmentContainer, tvCamera, tvHand);
        }
        // id holds the failed lookup's constant, and getResourceName turns it into a readable
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

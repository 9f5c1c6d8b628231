/*
 * Binds R.layout.c_vp_slide_room_rec_tab_bottom to its ConstraintLayout root and two LinearLayout
 * containers. Both inflate overloads end in bind, which checks refreshRoomContainer first and
 * createRoomContainer second and calls the private constructor only after both are found.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import cn.syvefen.cpnt_welnelor.R;

/** A view binding for layout c_vp_slide_room_rec_tab_bottom.xml. */
public final class CVpSlideRoomRecTabBottomBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it is the view given to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout refreshRoomContainer;

    @NonNull
    public final LinearLayout createRoomContainer;

    /**
     * Only bind calls this, after its null checks, so both container fields are always non-null.
     */
    private CVpSlideRoomRecTabBottomBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout refreshRoomContainer, @NonNull LinearLayout createRoomContainer) {
        this.rootView = rootView;
        this.refreshRoomContainer = refreshRoomContainer;
        this.createRoomContainer = createRoomContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSlideRoomRecTabBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSlideRoomRecTabBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes inflate return the layout root rather than parent; a non-null
        // parent only lends its layout params here.
        View root = inflater.inflate(R.layout.c_vp_slide_room_rec_tab_bottom, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up by id; a missing one throws, naming its id. */
    @NonNull
    public static CVpSlideRoomRecTabBottomBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, on a break, it holds the id that was not found.
        int id;
        // A failed check breaks out to the throw; reaching the return means both views exist.
        missingId: {
            id = R.id.refreshRoomContainer;
            LinearLayout refreshRoomContainer = ViewBindings.findChildViewById(rootView, id);
            if (refreshRoomContainer == null) {
                break missingId;
            }

            id = R.id.createRoomContainer;
            LinearLayout createRoomContainer = ViewBindings.findChildViewById(rootView, id);
            if (createRoomContainer == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new CVpSlideRoomRecTabBottomBinding((ConstraintLayout) rootView, refreshRoomContainer, createRoomContainer);
        }
        // Reached only through a break. If both containers are missing, the message names
        // refreshRoomContainer, since it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

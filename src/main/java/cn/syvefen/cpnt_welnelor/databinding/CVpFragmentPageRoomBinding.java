/*
 * Gives typed access to the c_vp_fragment_page_room layout: a ConstraintLayout root with one
 * required RecyclerView. inflate creates the tree and bind finds the list. If the list is missing,
 * bind throws at once with the id's resource name.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentPageRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvRoomList;

    /**
     * Private, so instances are made only by bind after the list is found.
     */
    private CVpFragmentPageRoomBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvRoomList) {
        this.rootView = rootView;
        this.rvRoomList = rvRoomList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentPageRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so LayoutParams from the root's layout_ attributes are not created until it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentPageRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams. Attaching is explicit below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_fragment_page_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentPageRoomBinding bind(@NonNull View rootView) {
        // Only one child is required, so a direct check replaces the labeled block used where
        // several views must be found.
        int id = R.id.rvRoomList;
        RecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
        if (rvRoomList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return new CVpFragmentPageRoomBinding((ConstraintLayout) rootView, rvRoomList);
    }
}

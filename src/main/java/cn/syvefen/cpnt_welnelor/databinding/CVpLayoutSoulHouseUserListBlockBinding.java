/*
 * Binds a layout holding a list view and a footer whose own views have a separate binding class.
 * bind finds the footer's root by id and hands it to CVpLayoutUserListFooterBinding.bind, then
 * finds the list and casts the tree root. The result keeps the footer as a nested binding field
 * instead of flattening its views into this class.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.view.Vp2RecycleView2;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutSoulHouseUserListBlockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested footer binding: its getRoot is the view found under bottomLayout, and its own fields
     * reach the footer's children.
     */
    @NonNull
    public final CVpLayoutUserListFooterBinding bottomLayout;

    /**
     * Looked up by the id rvUser, not by this field's name, so a failure message names rvUser.
     */
    @NonNull
    public final Vp2RecycleView2 userRecyclerView;

    @NonNull
    public final ConstraintLayout rootContainer;

    private CVpLayoutSoulHouseUserListBlockBinding(@NonNull ConstraintLayout rootView,
            @NonNull CVpLayoutUserListFooterBinding bottomLayout,
            @NonNull Vp2RecycleView2 userRecyclerView, @NonNull ConstraintLayout rootContainer) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.userRecyclerView = userRecyclerView;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutSoulHouseUserListBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutSoulHouseUserListBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_layout_soul_house_user_list_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutSoulHouseUserListBlockBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.bottomLayout;
            View bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            // The nested bind throws its own NullPointerException naming the footer's missing
            // child id, before rvUser is checked.
            CVpLayoutUserListFooterBinding bindingBottomLayout = CVpLayoutUserListFooterBinding.bind(bottomLayout);

            id = R.id.rvUser;
            Vp2RecycleView2 userRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (userRecyclerView == null) {
                break missingId;
            }

            // The root is cast, not looked up, so rootContainer is the same object getRoot
            // returns.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            return new CVpLayoutSoulHouseUserListBlockBinding((ConstraintLayout) rootView,
                    bindingBottomLayout, userRecyclerView, rootContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

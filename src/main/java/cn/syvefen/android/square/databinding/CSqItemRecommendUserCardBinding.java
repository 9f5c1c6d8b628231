/*
 * Binds c_sq_item_recommend_user_card the same way: inflate creates the tree, bind finds the
 * container, close button and user list in that order and builds the binding, and getRoot returns
 * the FrameLayout root. Any missing view ends bind in a NullPointerException naming it.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

/**
 * Typed views of c_sq_item_recommend_user_card: the recommended-users card (its close button and the horizontal list of users). The root must be a FrameLayout.
 */
public final class CSqItemRecommendUserCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout cardContainer;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvUsers;

    private CSqItemRecommendUserCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cardContainer, @NonNull ImageView ivClose, @NonNull RecyclerView rvUsers) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.ivClose = ivClose;
        this.rvUsers = rvUsers;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqItemRecommendUserCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root takes no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqItemRecommendUserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent only decides whether the root is added afterwards; with true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.c_sq_item_recommend_user_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks each view up by its id; the first one missing is named in the exception. */
    @NonNull
    public static CSqItemRecommendUserCardBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so when a break leaves the block it still holds
        // the missing view's id; for example, if rv_users is absent, the message names rv_users
        // even though the other two were found.
        missingId: {
            id = R.id.card_container;
            LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_users;
            RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
            if (rvUsers == null) {
                break missingId;
            }

            // The RecyclerView is bound as it is; nothing in this binding sets its adapter or
            // layout manager. The cast needs a FrameLayout root.
            return new CSqItemRecommendUserCardBinding((FrameLayout) rootView, cardContainer, ivClose, rvUsers);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the game-partners container fragment layout into typed final fields. The ConstraintLayout
 * root is exposed both through getRoot and as rootContainerLayout, next to clEmpty, ivEmpty,
 * tvEmpty, rvUserList and srRefresh. inflate builds the tree and passes its root to bind. bind
 * looks up each descendant by id, casts the root, and constructs the object only if nothing is
 * missing. A missing view throws with that view's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CSgFgmtGamePartnersContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clEmpty;
    @NonNull
    public final ImageView ivEmpty;
    /**
     * Set by casting the root in bind, so it is the same instance as rootView and getRoot.
     */
    @NonNull
    public final ConstraintLayout rootContainerLayout;
    @NonNull
    public final RecyclerView rvUserList;
    @NonNull
    public final SwipeRefreshLayout srRefresh;
    @NonNull
    public final TextView tvEmpty;

    private CSgFgmtGamePartnersContainerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEmpty,
                                                @NonNull ImageView ivEmpty, @NonNull ConstraintLayout rootContainerLayout,
                                                @NonNull RecyclerView rvUserList, @NonNull SwipeRefreshLayout srRefresh,
                                                @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.clEmpty = clEmpty;
        this.ivEmpty = ivEmpty;
        this.rootContainerLayout = rootContainerLayout;
        this.rvUserList = rvUserList;
        this.srRefresh = srRefresh;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent, so layout params on the layout's root element are not
     * applied.
     */
    @NonNull
    public static CSgFgmtGamePartnersContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSgFgmtGamePartnersContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. Attachment happens manually below when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.c_sg_fgmt_game_partners_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSgFgmtGamePartnersContainerBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a null result breaks out with id naming the
        // missing view. For example, with cl_empty found but iv_empty absent, the exception names
        // R.id.iv_empty and the remaining lookups are skipped.
        missingId:
        {
            id = R.id.cl_empty;
            ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
            if (clEmpty == null) {
                break missingId;
            }
            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }
            // The root is cast rather than searched for, since findChildViewById covers only
            // descendants. A non-ConstraintLayout root throws ClassCastException here.
            ConstraintLayout rootContainerLayout = (ConstraintLayout) rootView;
            id = R.id.rv_user_list;
            // The search recurses through each child's subtree, so this view is found even when
            // nested inside another view such as srRefresh.
            RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
            if (rvUserList == null) {
                break missingId;
            }
            id = R.id.sr_refresh;
            SwipeRefreshLayout srRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srRefresh == null) {
                break missingId;
            }
            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            return new CSgFgmtGamePartnersContainerBinding((ConstraintLayout) rootView, clEmpty, ivEmpty,
                    rootContainerLayout, rvUserList, srRefresh, tvEmpty);
        }
        // Reached only after a break. getResourceName gives the full name of the failed id for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

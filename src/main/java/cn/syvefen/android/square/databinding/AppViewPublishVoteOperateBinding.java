/*
 * Gives typed access to a RecyclerView in the app_view_publish_vote_operate layout. The layout's
 * views are inflated straight into a parent supplied by the caller, and that parent then serves as
 * the binding's root. As a result, getRoot returns the caller's own view rather than a view built
 * from the layout.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class AppViewPublishVoteOperateBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final RecyclerView rvVoteOptionList;

    private AppViewPublishVoteOperateBinding(@NonNull View view, @NonNull RecyclerView recyclerView) {
        this.root = view;
        this.rvVoteOptionList = recyclerView;
    }

    @NonNull
    public static AppViewPublishVoteOperateBinding bind(@NonNull View view) {
        // bind does not cast view, so any View can be the root; only the RecyclerView must exist
        // below it.
        int id = R.id.rv_vote_option_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            return new AppViewPublishVoteOperateBinding(view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static AppViewPublishVoteOperateBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The two-argument inflate attaches to viewGroup when viewGroup is non-null, so bind
            // is then run on the parent. That is why this overload has no attachToParent flag.
            layoutInflater.inflate(R.layout.app_view_publish_vote_operate, viewGroup);
            return bind(viewGroup);
        }
        // Despite the @NonNull annotation, a null parent can still be passed at runtime, and this
        // line rejects it with the message "parent".
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}

/*
 * Gives typed access to the c_vp_fragment_my_dress_up_page layout, whose root is a ChatPageLayout
 * holding a loading view and a RecyclerView. The inflate overloads create the tree and pass it to
 * bind, which resolves both children in order and throws if either is absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.android.chatroom.view.ChatPageLayout;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentMyDressUpPageBinding implements ViewBinding {
    @NonNull
    private final ChatPageLayout rootView;

    @NonNull
    public final RingLoadingView loadingView;

    @NonNull
    public final RecyclerView productList;

    /**
     * Private, so instances come only from bind, after both children have been found.
     */
    private CVpFragmentMyDressUpPageBinding(@NonNull ChatPageLayout rootView,
            @NonNull RingLoadingView loadingView, @NonNull RecyclerView productList) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.productList = productList;
    }

    @Override
    @NonNull
    public ChatPageLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentMyDressUpPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentMyDressUpPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the LayoutParams here. Adding to it happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_fragment_my_dress_up_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentMyDressUpPageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // loadingView is checked first, so when both views are missing, the exception names
        // loadingView.
        missingId: {
            id = R.id.loadingView;
            RingLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The field productList is filled from the id tvProduct, so a rename in the layout
            // must be matched here.
            id = R.id.tvProduct;
            RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
            if (productList == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ChatPageLayout.
            return new CVpFragmentMyDressUpPageBinding((ChatPageLayout) rootView, loadingView,
                    productList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

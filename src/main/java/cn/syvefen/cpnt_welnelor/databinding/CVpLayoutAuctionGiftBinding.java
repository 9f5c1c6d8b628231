/*
 * Wraps a page that holds a single RecyclerView under a FrameLayout root, giving callers the list
 * without an id lookup. inflate builds the layout, may attach it to a parent, and passes the new
 * root to bind. bind checks for the list and casts the root.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed references for R.layout.c_vp_layout_auction_gift: auction gift grid page. Every listed view is required; bind throws
 * naming the first id it cannot find.
 */
public final class CVpLayoutAuctionGiftBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private CVpLayoutAuctionGiftBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutAuctionGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the FrameLayout's layout_ attributes are not applied until a container
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutAuctionGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params unless attachToParent is true (then it must be non-null).
        View root = inflater.inflate(R.layout.c_vp_layout_auction_gift, parent, false);
        // The view is added after inflation so that bind receives the FrameLayout itself rather
        // than parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutAuctionGiftBinding bind(@NonNull View rootView) {
        int id;
        // The only id searched is recyclerView, so a failure here always names it.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casting after the lookup means a non-FrameLayout root that holds a recyclerView
            // throws a ClassCastException.
            return new CVpLayoutAuctionGiftBinding((FrameLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

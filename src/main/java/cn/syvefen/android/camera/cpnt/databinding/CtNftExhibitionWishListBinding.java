/*
 * Binds the wish list layout: a LinearLayoutCompat root with a required RecyclerView and two
 * TextViews, each found by id. inflate creates the layout and passes its root to bind, which
 * checks the three ids in order and either builds the binding or throws naming the first one
 * absent. The binding only locates the views; it sets no adapter, layout manager or text.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.camera.cpnt.R;


public final class CtNftExhibitionWishListBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView wishList;

    @NonNull
    public final TextView wishListTitle;

    @NonNull
    public final TextView wishMore;

    private CtNftExhibitionWishListBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView wishList, @NonNull TextView wishListTitle,
            @NonNull TextView wishMore) {
        this.rootView = rootView;
        this.wishList = wishList;
        this.wishListTitle = wishListTitle;
        this.wishMore = wishMore;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static CtNftExhibitionWishListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtNftExhibitionWishListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. With attachToParent true it must be non-null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.ct_nft_exhibition_wish_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtNftExhibitionWishListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If rvWishList is found but tvWishListTitle is not, id still holds tvWishListTitle at the
        // break and tvWishMore is never searched.
        missingId: {
            id = R.id.rvWishList;
            RecyclerView wishList = ViewBindings.findChildViewById(rootView, id);
            if (wishList == null) {
                break missingId;
            }

            id = R.id.tvWishListTitle;
            TextView wishListTitle = ViewBindings.findChildViewById(rootView, id);
            if (wishListTitle == null) {
                break missingId;
            }

            id = R.id.tvWishMore;
            TextView wishMore = ViewBindings.findChildViewById(rootView, id);
            if (wishMore == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The root must be a LinearLayoutCompat
            // or the cast throws ClassCastException.
            return new CtNftExhibitionWishListBinding((LinearLayoutCompat) rootView, wishList,
                    wishListTitle, wishMore);
        }
        // Reached only through a break, with id set to the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the wish-list layout, rooted in a LinearLayout: a title text, a "view more"
 * text and a recycler view. inflate builds the tree from the layout resource and hands it to bind,
 * which finds the three views by id and keeps them in final fields. The first view not found makes
 * bind throw a NullPointerException naming its id.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.camera.cpnt.R;

/** Views of ct_nft_exhibition_wish_list_n. */
public final class CtNftExhibitionWishListNBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView viewMore;
    @NonNull
    public final RecyclerView rvWishList;

    private CtNftExhibitionWishListNBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView viewMore, @NonNull RecyclerView rvWishList) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.viewMore = viewMore;
        this.rvWishList = rvWishList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CtNftExhibitionWishListNBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtNftExhibitionWishListNBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching, so parent only supplies the root's
        // layout params. The view is added to parent here afterwards.
        View root = inflater.inflate(R.layout.ct_nft_exhibition_wish_list_n, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtNftExhibitionWishListNBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the view that was missing.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.viewMore;
            TextView viewMore = ViewBindings.findChildViewById(rootView, id);
            if (viewMore == null) break missingId;
            id = R.id.rvWishList;
            RecyclerView rvWishList = ViewBindings.findChildViewById(rootView, id);
            if (rvWishList == null) break missingId;
            // The cast requires the layout's root to be a LinearLayout. Any other root type fails
            // here with ClassCastException.
            return new CtNftExhibitionWishListNBinding((LinearLayout) rootView, tvTitle, viewMore, rvWishList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

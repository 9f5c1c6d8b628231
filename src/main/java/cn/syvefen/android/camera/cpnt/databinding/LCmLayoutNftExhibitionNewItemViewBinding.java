/*
 * Binds the new-item exhibition layout, rooted in a ConstraintLayout: a cover image plus name,
 * description, remain and price texts. inflate builds the tree from the layout resource and passes
 * it to bind, which finds the five views by id in order and keeps them in final fields. The first
 * missing id ends bind with a NullPointerException naming it.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.camera.cpnt.R;

/** Views of l_cm_layout_nft_exhibition_new_item_view. */
public final class LCmLayoutNftExhibitionNewItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MateImageView ivNftNewItemCover;
    @NonNull
    public final TextView tvNftNewItemName;
    @NonNull
    public final TextView tvNftNewItemDes;
    @NonNull
    public final TextView tvNftNewItemRemain;
    @NonNull
    public final TextView tvNftNewItemPrice;

    private LCmLayoutNftExhibitionNewItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull MateImageView ivNftNewItemCover, @NonNull TextView tvNftNewItemName, @NonNull TextView tvNftNewItemDes, @NonNull TextView tvNftNewItemRemain, @NonNull TextView tvNftNewItemPrice) {
        this.rootView = rootView;
        this.ivNftNewItemCover = ivNftNewItemCover;
        this.tvNftNewItemName = tvNftNewItemName;
        this.tvNftNewItemDes = tvNftNewItemDes;
        this.tvNftNewItemRemain = tvNftNewItemRemain;
        this.tvNftNewItemPrice = tvNftNewItemPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to bind.
        return rootView;
    }

    @NonNull
    public static LCmLayoutNftExhibitionNewItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmLayoutNftExhibitionNewItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; parent only supplies layout params. The addView below
        // attaches the root when attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_layout_nft_exhibition_new_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmLayoutNftExhibitionNewItemViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching. A null view breaks to the error path, where id
        // identifies the view that was missing.
        missingId: {
            id = R.id.ivNftNewItemCover;
            MateImageView ivNftNewItemCover = ViewBindings.findChildViewById(rootView, id);
            if (ivNftNewItemCover == null) break missingId;
            id = R.id.tvNftNewItemName;
            TextView tvNftNewItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvNftNewItemName == null) break missingId;
            id = R.id.tvNftNewItemDes;
            TextView tvNftNewItemDes = ViewBindings.findChildViewById(rootView, id);
            if (tvNftNewItemDes == null) break missingId;
            id = R.id.tvNftNewItemRemain;
            TextView tvNftNewItemRemain = ViewBindings.findChildViewById(rootView, id);
            if (tvNftNewItemRemain == null) break missingId;
            id = R.id.tvNftNewItemPrice;
            TextView tvNftNewItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvNftNewItemPrice == null) break missingId;
            // All five views were found. The root is cast to ConstraintLayout, which throws
            // ClassCastException for any other root type.
            return new LCmLayoutNftExhibitionNewItemViewBinding((ConstraintLayout) rootView, ivNftNewItemCover, tvNftNewItemName, tvNftNewItemDes, tvNftNewItemRemain, tvNftNewItemPrice);
        }
        // getResourceName gives the readable resource name of the id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

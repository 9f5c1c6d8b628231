/*
 * Binds one wish list item layout: a LinearLayoutCompat root with four required children, an
 * ImageView, a MateImageView and two TextViews. inflate creates the layout and passes its root to
 * bind. bind looks the children up by id in order and builds the binding, or throws naming the
 * first id not found. Each inflate or bind call yields a separate instance tied to one view tree.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.camera.cpnt.R;

import cn.quarolor.android.widget.image.MateImageView;

public final class CtNftExhibitionWishListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView newFlag;

    @NonNull
    public final MateImageView nftImage;

    @NonNull
    public final TextView nftButton;

    @NonNull
    public final TextView nftName;

    private CtNftExhibitionWishListItemBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView newFlag, @NonNull MateImageView nftImage,
            @NonNull TextView nftButton, @NonNull TextView nftName) {
        this.rootView = rootView;
        this.newFlag = newFlag;
        this.nftImage = nftImage;
        this.nftButton = nftButton;
        this.nftName = nftName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static CtNftExhibitionWishListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is returned detached and carries no parent-specific layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtNftExhibitionWishListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes layout params here. attachToParent true requires a non-null parent,
        // because addView is then called on it.
        View root = inflater.inflate(R.layout.ct_nft_exhibition_wish_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtNftExhibitionWishListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the order ivNewFlag, mivNftImage, tvNftBtn, tvNftName. If mivNftImage is
        // missing, id still holds it at the break, so the message names mivNftImage and the two
        // text views are not searched.
        missingId: {
            id = R.id.ivNewFlag;
            ImageView newFlag = ViewBindings.findChildViewById(rootView, id);
            if (newFlag == null) {
                break missingId;
            }

            id = R.id.mivNftImage;
            MateImageView nftImage = ViewBindings.findChildViewById(rootView, id);
            if (nftImage == null) {
                break missingId;
            }

            // tvNftBtn is bound as a plain TextView, so nftButton exposes only TextView methods.
            id = R.id.tvNftBtn;
            TextView nftButton = ViewBindings.findChildViewById(rootView, id);
            if (nftButton == null) {
                break missingId;
            }

            id = R.id.tvNftName;
            TextView nftName = ViewBindings.findChildViewById(rootView, id);
            if (nftName == null) {
                break missingId;
            }

            // Only reached when all four lookups succeed. The LinearLayoutCompat cast throws
            // ClassCastException for any other root type.
            return new CtNftExhibitionWishListItemBinding((LinearLayoutCompat) rootView, newFlag,
                    nftImage, nftButton, nftName);
        }
        // Reached only via a break, turning the failed id into its package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

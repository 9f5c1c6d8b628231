/*
 * Binds the views of the c_vp_item_card_feature_gift_wish layout to typed final fields. The
 * inflate overloads inflate that layout and hand it to bind. bind casts the root, then checks four
 * child IDs in order and throws on the first one missing. The root ConstraintLayout is kept as
 * both rootView and contentLayout, so the two are one object.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemCardFeatureGiftWishBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RoundImageView ivBackground;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView levelText;

    private CVpItemCardFeatureGiftWishBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull RoundImageView ivBackground, @NonNull ImageView ivIcon, @NonNull TextView descText, @NonNull TextView levelText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.ivBackground = ivBackground;
        this.ivIcon = ivIcon;
        this.descText = descText;
        this.levelText = levelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemCardFeatureGiftWishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemCardFeatureGiftWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. The view is
        // attached below only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_item_card_feature_gift_wish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemCardFeatureGiftWishBinding bind(@NonNull View rootView) {
        // Unlike the CP binding, this cast runs before any ID is checked. A root that is not a
        // ConstraintLayout fails with ClassCastException rather than a missing-ID error.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        int id;
        // Lookups run in order: ivBackground, ivIcon, tvDesc, tvLevel. The first null leaves the
        // block with id still set to that view, so if both tvDesc and tvLevel are missing, only
        // tvDesc is reported.
        missingId: {
            id = R.id.ivBackground;
            RoundImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as contentLayout.
            return new CVpItemCardFeatureGiftWishBinding(contentLayout, contentLayout,
                    ivBackground, ivIcon, descText, levelText);
        }
        // Builds the message from the resource name of the ID that failed, in the package:id/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

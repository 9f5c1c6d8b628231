/*
 * Binds the c_vp_item_pager_card_ad layout, a ConstraintLayout root with one required
 * MateImageView. The inflate overloads create the tree and defer to bind. bind either finds that
 * image view and builds the binding or throws naming its id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemPagerCardAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MateImageView ivAdPic;

    private CVpItemPagerCardAdBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull MateImageView ivAdPic) {
        this.rootView = rootView;
        this.ivAdPic = ivAdPic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemPagerCardAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemPagerCardAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_pager_card_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemPagerCardAdBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to the exception below.
        int id;
        missingId:
        {
            id = R.id.ivAdPic;
            // There is only one lookup, so any missing-view failure reports id/ivAdPic. A view
            // under that id that is not a MateImageView fails with ClassCastException instead.
            MateImageView ivAdPic = ViewBindings.findChildViewById(rootView, id);
            if (ivAdPic == null) {
                break missingId;
            }

            // The root cast follows the lookup, so a root of another class throws
            // ClassCastException only after ivAdPic is found.
            return new CVpItemPagerCardAdBinding((ConstraintLayout) rootView, ivAdPic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the layout l_cm_layout_nft_select_share_page_fragment, whose root is itself a
 * MateImageView with no children looked up by ID. bind casts the root and stores the same object
 * in both rootView and image, so getRoot() and image refer to one view.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.camera.cpnt.R;

import cn.quarolor.android.widget.image.MateImageView;

public final class LCmLayoutNftSelectSharePageFragmentBinding implements ViewBinding {
    @NonNull
    private final MateImageView rootView;
    @NonNull
    public final MateImageView image;

    private LCmLayoutNftSelectSharePageFragmentBinding(@NonNull MateImageView rootView,
                                                       @NonNull MateImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    /**
     * Does no ID lookups, so it can fail in only two ways. A null root throws NullPointerException
     * with the message rootView. A root that is not a MateImageView throws ClassCastException at
     * the cast.
     */
    @NonNull
    public static LCmLayoutNftSelectSharePageFragmentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        MateImageView imageView = (MateImageView) rootView;
        return new LCmLayoutNftSelectSharePageFragmentBinding(imageView, imageView);
    }

    @NonNull
    public static LCmLayoutNftSelectSharePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the root is added to it before
     * bind runs.
     */
    @NonNull
    public static LCmLayoutNftSelectSharePageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.l_cm_layout_nft_select_share_page_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public MateImageView getRoot() {
        return rootView;
    }
}

/*
 * Wraps the c_vp_party_play_type_dialog_item layout, whose root is a single ShapeTextView. inflate
 * builds that view and hands it to bind, and bind keeps it twice, as root and as tvPlayType, with
 * no child lookup.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.hjq.shape.view.ShapeTextView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpPartyPlayTypeDialogItemBinding implements ViewBinding {
    @NonNull
    private final ShapeTextView rootView;

    /**
     * Same object as rootView, so changes through either field affect the one view.
     */
    @NonNull
    public final ShapeTextView tvPlayType;

    private CVpPartyPlayTypeDialogItemBinding(@NonNull ShapeTextView shapeTextView, @NonNull ShapeTextView shapeTextView2) {
        this.rootView = shapeTextView;
        this.tvPlayType = shapeTextView2;
    }

    @NonNull
    public static CVpPartyPlayTypeDialogItemBinding bind(@NonNull View view) {
        // A null view fails with NullPointerException naming rootView; a view that is not a
        // ShapeTextView fails at the cast.
        if (view != null) {
            ShapeTextView shapeTextView = (ShapeTextView) view;
            return new CVpPartyPlayTypeDialogItemBinding(shapeTextView, shapeTextView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static CVpPartyPlayTypeDialogItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ShapeTextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpPartyPlayTypeDialogItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is done by addView below, so attachToParent true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_vp_party_play_type_dialog_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

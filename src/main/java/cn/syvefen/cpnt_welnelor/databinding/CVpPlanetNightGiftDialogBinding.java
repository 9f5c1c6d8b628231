/*
 * Connects the c_vp_planet_night_gift_dialog layout to typed fields. inflate builds the tree and
 * passes its root to bind, which finds three image views and one view of any type by id and stops
 * at the first one missing. The holder keeps the ConstraintLayout root for getRoot and each found
 * child as a public field.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpPlanetNightGiftDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnOpenGift;

    /**
     * Typed as plain View, so bind accepts any view type for close and casts nothing.
     */
    @NonNull
    public final View close;

    @NonNull
    public final ImageView giftBg;

    @NonNull
    public final ImageView giftImage;

    private CVpPlanetNightGiftDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull View view, @NonNull ImageView imageView2, @NonNull ImageView imageView3) {
        this.rootView = constraintLayout;
        this.btnOpenGift = imageView;
        this.close = view;
        this.giftBg = imageView2;
        this.giftImage = imageView3;
    }

    @NonNull
    public static CVpPlanetNightGiftDialogBinding bind(@NonNull View view) {
        // id is set before each lookup so the throw below names the first view that was not found.
        int id = R.id.btn_open_gift;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.close;
            View findChildViewById = ViewBindings.findChildViewById(view, id);
            if (findChildViewById != null) {
                id = R.id.gift_bg;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.gift_image;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView3 != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new CVpPlanetNightGiftDialogBinding((ConstraintLayout) view, imageView, findChildViewById, imageView2, imageView3);
                    }
                }
            }
        }
        // For example, with btn_open_gift present and close absent, id is R.id.close and the
        // message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpPlanetNightGiftDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpPlanetNightGiftDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup only supplies layout parameters; addView below attaches, so attachToParent
        // true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_vp_planet_night_gift_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

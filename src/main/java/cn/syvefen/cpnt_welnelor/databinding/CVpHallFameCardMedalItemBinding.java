/*
 * Binds a medal item: a medal image and its background image inside a ConstraintLayout root.
 * inflate builds the tree, attaches it if asked, and passes it to bind, which resolves both images
 * before constructing the binding.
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

public final class CVpHallFameCardMedalItemBinding implements ViewBinding {
    @NonNull
    public final ImageView ivMedal;
    @NonNull
    public final ImageView ivMedalBg;
    @NonNull
    private final ConstraintLayout rootView;

    private CVpHallFameCardMedalItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView medalBgView) {
        this.rootView = constraintLayout;
        this.ivMedal = imageView;
        this.ivMedalBg = medalBgView;
    }

    @NonNull
    public static CVpHallFameCardMedalItemBinding bind(@NonNull View view) {
        // iv_medal is searched before iv_medal_bg, and id tracks the current search. A missing
        // background gives a message naming iv_medal_bg, while a missing medal stops before the
        // background is searched.
        int id = R.id.iv_medal;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.iv_medal_bg;
            ImageView medalBgView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (medalBgView != null) {
                // The cast comes only after both images are found. A root of another type then
                // throws ClassCastException.
                return new CVpHallFameCardMedalItemBinding((ConstraintLayout) view, imageView, medalBgView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpHallFameCardMedalItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so root layout attributes are not resolved and the view is left
        // detached.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpHallFameCardMedalItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent contributes layout parameters only.
        View view = layoutInflater.inflate(R.layout.c_vp_hall_fame_card_medal_item, viewGroup, false);
        // Passing true with a null viewGroup fails at addView.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}

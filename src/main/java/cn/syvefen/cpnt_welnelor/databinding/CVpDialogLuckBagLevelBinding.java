/*
 * Binds the c_vp_dialog_luck_bag_level layout: a RelativeLayout root with an icon, a background
 * ImageView, two LottieAnimationViews, a nested RelativeLayout and three TextViews. Callers use
 * inflate, which feeds bind, or call bind on a view they inflated themselves. bind looks up eight
 * children in declaration order and returns a binding only when all are found. Otherwise it throws
 * an exception naming the first absent id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpDialogLuckBagLevelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView ivGift;

    /**
     * Typed as a plain ImageView, unlike the two LottieAnimationView fields, so callers get no
     * animation controls through it.
     */
    @NonNull
    public final ImageView lotBg;

    @NonNull
    public final LottieAnimationView lotLuckBag;

    @NonNull
    public final LottieAnimationView lotOpenLuckBag;

    /**
     * The root view again, filled by a cast in bind, so it and root are the same object.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout rlOpenResult;

    @NonNull
    public final TextView tvGiftDes;

    @NonNull
    public final TextView tvGiftDesChild;

    @NonNull
    public final TextView tvOpenLuckBag;

    /**
     * Private so that only bind, after every lookup has succeeded, can create an instance.
     */
    private CVpDialogLuckBagLevelBinding(@NonNull RelativeLayout root, @NonNull ImageView ivGift,
            @NonNull ImageView lotBg, @NonNull LottieAnimationView lotLuckBag,
            @NonNull LottieAnimationView lotOpenLuckBag, @NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout rlOpenResult, @NonNull TextView tvGiftDes,
            @NonNull TextView tvGiftDesChild, @NonNull TextView tvOpenLuckBag) {
        this.root = root;
        this.ivGift = ivGift;
        this.lotBg = lotBg;
        this.lotLuckBag = lotLuckBag;
        this.lotOpenLuckBag = lotOpenLuckBag;
        this.rootLayout = rootLayout;
        this.rlOpenResult = rlOpenResult;
        this.tvGiftDes = tvGiftDes;
        this.tvGiftDesChild = tvGiftDesChild;
        this.tvOpenLuckBag = tvOpenLuckBag;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CVpDialogLuckBagLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the parent only shapes the root's layout params, then adds the
     * view when attachToParent is true. A null parent is only valid when that flag is false.
     */
    @NonNull
    public static CVpDialogLuckBagLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_luck_bag_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogLuckBagLevelBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out and is reported by its resource name.
        int id;
        // id is reassigned before each lookup and read only after a break. For example, with
        // iv_gift, lot_bg and lot_luck_bag present but lot_open_luck_bag missing, the thrown
        // message names lot_open_luck_bag.
        missingId: {
            id = R.id.iv_gift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.lot_bg;
            // findChildViewById casts without checking, so a view of another type at lot_bg would
            // throw ClassCastException on this assignment instead of the missing-view error.
            ImageView lotBg = ViewBindings.findChildViewById(rootView, id);
            if (lotBg == null) {
                break missingId;
            }

            id = R.id.lot_luck_bag;
            LottieAnimationView lotLuckBag = ViewBindings.findChildViewById(rootView, id);
            if (lotLuckBag == null) {
                break missingId;
            }

            id = R.id.lot_open_luck_bag;
            LottieAnimationView lotOpenLuckBag = ViewBindings.findChildViewById(rootView, id);
            if (lotOpenLuckBag == null) {
                break missingId;
            }

            // Cast instead of looked up, because the descendant search never matches the root
            // itself. A root that is not a RelativeLayout fails here before rl_open_result is
            // searched.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.rl_open_result;
            RelativeLayout rlOpenResult = ViewBindings.findChildViewById(rootView, id);
            if (rlOpenResult == null) {
                break missingId;
            }

            id = R.id.tv_gift_des;
            TextView tvGiftDes = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftDes == null) {
                break missingId;
            }

            id = R.id.tv_gift_des_child;
            TextView tvGiftDesChild = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftDesChild == null) {
                break missingId;
            }

            id = R.id.tv_open_luck_bag;
            TextView tvOpenLuckBag = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenLuckBag == null) {
                break missingId;
            }

            return new CVpDialogLuckBagLevelBinding((RelativeLayout) rootView, ivGift, lotBg,
                    lotLuckBag, lotOpenLuckBag, rootLayout, rlOpenResult, tvGiftDes, tvGiftDesChild,
                    tvOpenLuckBag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

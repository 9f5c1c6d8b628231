/*
 * Binds the c_vp_dialog_level_up layout, whose RelativeLayout root contains a RingAvatarView, a
 * LinearLayout, two LottieAnimationViews and two TextViews. inflate passes the freshly inflated
 * view to bind. bind fetches six children by id and, if all are present, builds the binding along
 * with a second reference to the root; otherwise it throws on the first missing one.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpDialogLevelUpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final LinearLayout llFiveTip;

    @NonNull
    public final LottieAnimationView lotBg;

    @NonNull
    public final LottieAnimationView lotBgOther;

    /**
     * Same view as root; bind fills it by casting the root view, since the child lookup cannot
     * return the root itself.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvParise;

    private CVpDialogLevelUpBinding(@NonNull RelativeLayout root, @NonNull RingAvatarView avatar,
            @NonNull LinearLayout llFiveTip, @NonNull LottieAnimationView lotBg,
            @NonNull LottieAnimationView lotBgOther, @NonNull RelativeLayout rootLayout,
            @NonNull TextView tvLevel, @NonNull TextView tvParise) {
        this.root = root;
        this.avatar = avatar;
        this.llFiveTip = llFiveTip;
        this.lotBg = lotBg;
        this.lotBgOther = lotBgOther;
        this.rootLayout = rootLayout;
        this.tvLevel = tvLevel;
        this.tvParise = tvParise;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CVpDialogLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives the parent only for layout params and never attaches; attaching
     * happens on the next line, and only when requested, which needs a non-null parent.
     */
    @NonNull
    public static CVpDialogLevelUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_level_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogLevelUpBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out and is reported by its resource name.
        int id;
        // The order of lookups decides which id is reported. If avatar and ll_five_tip are found
        // but lot_bg is missing, the break leaves id at lot_bg, and the later views are never
        // searched.
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.ll_five_tip;
            LinearLayout llFiveTip = ViewBindings.findChildViewById(rootView, id);
            if (llFiveTip == null) {
                break missingId;
            }

            id = R.id.lot_bg;
            LottieAnimationView lotBg = ViewBindings.findChildViewById(rootView, id);
            if (lotBg == null) {
                break missingId;
            }

            id = R.id.lot_bg_other;
            LottieAnimationView lotBgOther = ViewBindings.findChildViewById(rootView, id);
            if (lotBgOther == null) {
                break missingId;
            }

            // Taken by cast between the lookups; a root that is not a RelativeLayout throws
            // ClassCastException here rather than the missing-view error.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.tv_level;
            TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tvParise;
            TextView tvParise = ViewBindings.findChildViewById(rootView, id);
            if (tvParise == null) {
                break missingId;
            }

            return new CVpDialogLevelUpBinding((RelativeLayout) rootView, avatar, llFiveTip, lotBg,
                    lotBgOther, rootLayout, tvLevel, tvParise);
        }
        // Reached only through a break, so id always names a child that findChildViewById returned
        // null for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the c_vp_item_music layout and exposes ten child views plus the RelativeLayout root. These
 * are an image, a logo, icons, a LinearLayout, a Lottie animation and several TextViews. The
 * inflate overloads build the tree and pass it to bind. bind resolves nine ids in a fixed order,
 * reuses the root itself for rlBody, and builds the instance only when every lookup succeeds.
 * Otherwise it throws naming the first missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpItemMusicBinding implements ViewBinding {
    /**
     * Private and returned by getRoot. It is the same object as rlBody, because bind passes the
     * root for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so any widget-specific call on it needs a cast.
     */
    @NonNull
    public final View iconMusicStatus;

    @NonNull
    public final RoundImageView ivIcon;

    @NonNull
    public final ImageView ivMusicSourceLogo;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final LottieAnimationView lotPlay;

    /**
     * Not a separate child. It holds the same object as rootView.
     */
    @NonNull
    public final RelativeLayout rlBody;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvAlreadyAdd;

    /**
     * Typed as ImageView, not TextView, so text methods are not available on it.
     */
    @NonNull
    public final ImageView tvDelete;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    private CVpItemMusicBinding(@NonNull RelativeLayout rootView, @NonNull View iconMusicStatus,
                                @NonNull RoundImageView ivIcon, @NonNull ImageView ivMusicSourceLogo,
                                @NonNull LinearLayout ll, @NonNull LottieAnimationView lotPlay,
                                @NonNull RelativeLayout rlBody, @NonNull TextView tvAdd,
                                @NonNull TextView tvAlreadyAdd, @NonNull ImageView tvDelete,
                                @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.iconMusicStatus = iconMusicStatus;
        this.ivIcon = ivIcon;
        this.ivMusicSourceLogo = ivMusicSourceLogo;
        this.ll = ll;
        this.lotPlay = lotPlay;
        this.rlBody = rlBody;
        this.tvAdd = tvAdd;
        this.tvAlreadyAdd = tvAlreadyAdd;
        this.tvDelete = tvDelete;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMusicBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that suit it. The false leaves
        // attaching to the check below.
        View root = inflater.inflate(R.layout.c_vp_item_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMusicBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first and breaks out on null. After the block, id therefore
        // holds the id of the first view that was not found.
        missingId:
        {
            // The ids here are snake_case, while the fields are camelCase. A field is renamed only
            // when its id changes.
            id = R.id.icon_music_status;
            View iconMusicStatus = ViewBindings.findChildViewById(rootView, id);
            if (iconMusicStatus == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_music_source_logo;
            ImageView ivMusicSourceLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicSourceLogo == null) {
                break missingId;
            }

            id = R.id.ll;
            LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.lot_play;
            LottieAnimationView lotPlay = ViewBindings.findChildViewById(rootView, id);
            if (lotPlay == null) {
                break missingId;
            }

            // rlBody involves no lookup and cannot fail, so it leaves id unchanged. The cast
            // throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout rlBody = (RelativeLayout) rootView;

            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_already_add;
            TextView tvAlreadyAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAlreadyAdd == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            ImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as rlBody.
            return new CVpItemMusicBinding((RelativeLayout) rootView, iconMusicStatus, ivIcon,
                    ivMusicSourceLogo, ll, lotPlay, rlBody, tvAdd, tvAlreadyAdd,
                    tvDelete, tvDesc, tvTitle);
        }
        // Only the first gap in lookup order is reported. If both ll and tv_title were missing,
        // the message would name ll, because its lookup runs fourth and tv_title's runs last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

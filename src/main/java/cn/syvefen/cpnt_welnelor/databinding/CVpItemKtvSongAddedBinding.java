/*
 * Binds the layout R.layout.c_vp_item_ktv_song_added to typed view references. inflate creates the
 * tree and delegates to bind. bind finds thirteen required children by id, in field order, and
 * builds the binding through the private constructor. The fields match the pay-topping row binding
 * in this package, except that this one has no bgTopping or tvMyStatus and adds the Lottie view
 * lotPlay. A failed lookup throws an error naming the first missing id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 点歌条
 *
 */
public final class CVpItemKtvSongAddedBinding implements ViewBinding {
    /**
     * Exposed through getRoot. It must be a ConstraintLayout for bind to succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btn2Top;
    @NonNull
    public final ImageView btnDelete;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final RingAvatarView ivSingerAvatar;
    /**
     * A LottieAnimationView, so playback is started, stopped and configured through that library's
     * API on this field.
     */
    @NonNull
    public final LottieAnimationView lotPlay;
    /**
     * The same object as rootView, because bind reuses the cast root for this argument.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * A ConstraintLayout Group. Its visibility applies to all of the views it references in the
     * layout.
     */
    @NonNull
    public final Group toppingGroup;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvSingerName;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvToppingFlag;
    @NonNull
    public final TextView tvToppingName;
    @NonNull
    public final TextView tvToppingPrice;
    @NonNull
    public final View vBgPay;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a non-null view.
     */
    private CVpItemKtvSongAddedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btn2Top,
        @NonNull ImageView btnDelete, @NonNull ImageView ivIcon, @NonNull RingAvatarView ivSingerAvatar,
        @NonNull LottieAnimationView lotPlay, @NonNull ConstraintLayout contentLayout,
        @NonNull Group toppingGroup, @NonNull TextView tvIndex, @NonNull TextView tvSingerName,
        @NonNull TextView tvTitle, @NonNull TextView tvToppingFlag, @NonNull TextView tvToppingName,
        @NonNull TextView tvToppingPrice, @NonNull View vBgPay) {
        this.rootView = rootView;
        this.btn2Top = btn2Top;
        this.btnDelete = btnDelete;
        this.ivIcon = ivIcon;
        this.ivSingerAvatar = ivSingerAvatar;
        this.lotPlay = lotPlay;
        this.contentLayout = contentLayout;
        this.toppingGroup = toppingGroup;
        this.tvIndex = tvIndex;
        this.tvSingerName = tvSingerName;
        this.tvTitle = tvTitle;
        this.tvToppingFlag = tvToppingFlag;
        this.tvToppingName = tvToppingName;
        this.tvToppingPrice = tvToppingPrice;
        this.vBgPay = vBgPay;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemKtvSongAddedBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated root unattached and without parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemKtvSongAddedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to create LayoutParams for the root, because attachToRoot is
        // false. Attaching happens through addView below.
        View root = inflater.inflate(R.layout.c_vp_item_ktv_song_added, parent, false);
        // A null parent combined with attachToParent true makes addView throw a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemKtvSongAddedBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below with the id of the first missing view.
        int id;
        // A labeled block replaces nested ifs. A break skips the return, with id holding the id
        // that failed, and this covers all thirteen child lookups.
        missingId: {
            id = R.id.btn2Top;
            ImageView btn2Top = ViewBindings.findChildViewById(rootView, id);
            if (btn2Top == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivSingerAvatar;
            RingAvatarView ivSingerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivSingerAvatar == null) {
                break missingId;
            }

            id = R.id.lotPlay;
            LottieAnimationView lotPlay = ViewBindings.findChildViewById(rootView, id);
            if (lotPlay == null) {
                break missingId;
            }

            // No id lookup is needed for contentLayout, because it is the root. A
            // non-ConstraintLayout root fails here with ClassCastException, before toppingGroup is
            // looked up.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.toppingGroup;
            Group toppingGroup = ViewBindings.findChildViewById(rootView, id);
            if (toppingGroup == null) {
                break missingId;
            }

            id = R.id.tvIndex;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tvSingerName;
            TextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
            if (tvSingerName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvToppingFlag;
            TextView tvToppingFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvToppingFlag == null) {
                break missingId;
            }

            id = R.id.tvToppingName;
            TextView tvToppingName = ViewBindings.findChildViewById(rootView, id);
            if (tvToppingName == null) {
                break missingId;
            }

            id = R.id.tvToppingPrice;
            TextView tvToppingPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvToppingPrice == null) {
                break missingId;
            }

            id = R.id.vBgPay;
            View vBgPay = ViewBindings.findChildViewById(rootView, id);
            if (vBgPay == null) {
                break missingId;
            }

            // The cast root is passed twice, once as rootView and once as contentLayout.
            return new CVpItemKtvSongAddedBinding((ConstraintLayout) rootView, btn2Top, btnDelete,
                ivIcon, ivSingerAvatar, lotPlay, constraintLayout, toppingGroup, tvIndex,
                tvSingerName, tvTitle, tvToppingFlag, tvToppingName, tvToppingPrice, vBgPay);
        }
        // Converts the failing id into its resource name. For example, if lotPlay is missing, the
        // message ends with lotPlay's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

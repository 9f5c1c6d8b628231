/*
 * Binds the layout R.layout.c_vp_item_ktv_pay_topping_song_added to typed view references. inflate
 * builds the view tree and passes its root to bind. bind looks up each required child by id and
 * hands all of them to the private constructor. A caller can also call bind directly on a view
 * that already holds this layout. The result keeps the root and fifteen public view fields in
 * final fields, and one of those fields, contentLayout, is the root itself.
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
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.cpnt_welnelor.R;

/**
 * 点歌条
 *
 */
public final class CVpItemKtvPayToppingSongAddedBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind only produces a binding when the root view is a ConstraintLayout,
     * because it casts the root before building.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MateImageView bgTopping;
    @NonNull
    public final ImageView btn2Top;
    @NonNull
    public final ImageView btnDelete;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final RingAvatarView ivSingerAvatar;
    /**
     * Holds the same object as rootView, because bind passes the cast root for both arguments. It
     * is not a separate child view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * As a ConstraintLayout Group, its visibility setting also applies to every view it references
     * in the layout, so hiding it hides all of those views together.
     */
    @NonNull
    public final Group toppingGroup;
    @NonNull
    public final TextView tvIndex;
    /**
     * Declared as an ImageView rather than a TextView, so callers must give it drawables and not
     * text.
     */
    @NonNull
    public final ImageView tvMyStatus;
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
     * Private, so every instance comes from bind, and bind calls it only after each lookup has
     * returned a non-null view.
     */
    private CVpItemKtvPayToppingSongAddedBinding(@NonNull ConstraintLayout rootView,
        @NonNull MateImageView bgTopping, @NonNull ImageView btn2Top, @NonNull ImageView btnDelete,
        @NonNull ImageView ivIcon, @NonNull RingAvatarView ivSingerAvatar,
        @NonNull ConstraintLayout contentLayout, @NonNull Group toppingGroup,
        @NonNull TextView tvIndex, @NonNull ImageView tvMyStatus, @NonNull TextView tvSingerName,
        @NonNull TextView tvTitle, @NonNull TextView tvToppingFlag, @NonNull TextView tvToppingName,
        @NonNull TextView tvToppingPrice, @NonNull View vBgPay) {
        this.rootView = rootView;
        this.bgTopping = bgTopping;
        this.btn2Top = btn2Top;
        this.btnDelete = btnDelete;
        this.ivIcon = ivIcon;
        this.ivSingerAvatar = ivSingerAvatar;
        this.contentLayout = contentLayout;
        this.toppingGroup = toppingGroup;
        this.tvIndex = tvIndex;
        this.tvMyStatus = tvMyStatus;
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
    public static CVpItemKtvPayToppingSongAddedBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no LayoutParams from a container and is not
        // attached to anything. The caller must add it to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemKtvPayToppingSongAddedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot set to false. LayoutInflater then uses the parent
        // to build the root's LayoutParams, and any attaching is left to the explicit addView
        // below.
        View root = inflater.inflate(R.layout.c_vp_item_ktv_pay_topping_song_added, parent, false);
        // If attachToParent is true, parent must not be null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Even a freshly inflated tree goes through the same id checks as an externally supplied
        // view.
        return bind(root);
    }

    @NonNull
    public static CVpItemKtvPayToppingSongAddedBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below with the id of the first missing view.
        int id;
        // Any null lookup breaks out of this labeled block while id still holds that lookup's id.
        // The return is reached only when all fourteen child lookups succeed.
        missingId: {
            id = R.id.bg_topping;
            MateImageView bgTopping = ViewBindings.findChildViewById(rootView, id);
            if (bgTopping == null) {
                break missingId;
            }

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

            // No lookup is needed here because contentLayout is the root. A root that is not a
            // ConstraintLayout throws ClassCastException at this point, before the remaining
            // lookups run.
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

            id = R.id.tvMyStatus;
            ImageView tvMyStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvMyStatus == null) {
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

            // The same cast root fills both rootView and contentLayout.
            return new CVpItemKtvPayToppingSongAddedBinding((ConstraintLayout) rootView, bgTopping,
                btn2Top, btnDelete, ivIcon, ivSingerAvatar, constraintLayout, toppingGroup, tvIndex,
                tvMyStatus, tvSingerName, tvTitle, tvToppingFlag, tvToppingName, tvToppingPrice,
                vBgPay);
        }
        // Turns the failing int id into its full resource name for the error message. For example,
        // if btnDelete is absent, id is still R.id.btnDelete when the block breaks, so the message
        // names btnDelete.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

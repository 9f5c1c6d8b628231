/*
 * Binds the views of R.layout.layout_luckybag_guide to typed public fields. Both inflate methods
 * build the view tree and hand it to bind. bind finds thirteen required descendants by id and
 * either returns a fully populated instance or throws a NullPointerException naming the first id
 * it could not find. The root must be a FrameLayout. The fields are final and set once in the
 * private constructor, so they keep referring to the same view objects for the binding's whole
 * lifetime.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class LayoutLuckybagGuideBinding implements ViewBinding {
    /**
     * Private so it is reached only through getRoot, which returns it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView ivCity;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llPrice;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final RelativeLayout rlBg;

    @NonNull
    public final TextView tvBotDesc;

    @NonNull
    public final TextView tvCardName;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvOriginPrice;

    @NonNull
    public final TextView tvPrice;

    private LayoutLuckybagGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgIcon,
            @NonNull ImageView ivCity, @NonNull ImageView ivClose, @NonNull LinearLayout llPrice,
            @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlBg, @NonNull TextView tvBotDesc,
            @NonNull TextView tvCardName, @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
            @NonNull TextView tvLocation, @NonNull TextView tvOriginPrice,
            @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.ivCity = ivCity;
        this.ivClose = ivClose;
        this.llPrice = llPrice;
        this.llTitle = llTitle;
        this.rlBg = rlBg;
        this.tvBotDesc = tvBotDesc;
        this.tvCardName = tvCardName;
        this.tvConfirm = tvConfirm;
        this.tvDesc = tvDesc;
        this.tvLocation = tvLocation;
        this.tvOriginPrice = tvOriginPrice;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's XML layout params are not applied from any parent and
     * the root stays detached until the caller adds getRoot() somewhere.
     */
    @NonNull
    public static LayoutLuckybagGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLuckybagGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets attachToRoot false: parent only supplies layout params, and
        // attaching is done below, so the returned root is this layout's own root rather than
        // parent. When attachToParent is true, parent must not be null, and addView appends the
        // root as the last child.
        View root = inflater.inflate(R.layout.layout_luckybag_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLuckybagGuideBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it still holds the id whose lookup came
        // back null.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below; the return
        // inside runs only when all thirteen lookups succeed. Because lookups stop at the first
        // miss, their order decides which id is reported when several are absent.
        missingId: {
            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.ivCity;
            ImageView ivCity = ViewBindings.findChildViewById(rootView, id);
            if (ivCity == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_price;
            LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
            if (llPrice == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.rl_bg;
            RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
            if (rlBg == null) {
                break missingId;
            }

            id = R.id.tv_bot_desc;
            TextView tvBotDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBotDesc == null) {
                break missingId;
            }

            id = R.id.tv_cardName;
            TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_origin_price;
            TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginPrice == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a FrameLayout fails with
            // ClassCastException only after all lookups pass.
            return new LayoutLuckybagGuideBinding((FrameLayout) rootView, imgIcon, ivCity, ivClose,
                    llPrice, llTitle, rlBg, tvBotDesc, tvCardName, tvConfirm, tvDesc, tvLocation,
                    tvOriginPrice, tvPrice);
        }
        // Example: if img_icon through tv_bot_desc are found but tv_cardName is not, id holds
        // R.id.tv_cardName and getResourceName turns it into a name of the form
        // package:id/tv_cardName for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a layout whose root is a HorizontalScrollView and gives typed fields for the buttons,
 * images and texts inside it. inflate builds the tree from the layout resource and hands the root
 * to bind. bind casts the root, looks up the remaining ids in declaration order and throws a
 * NullPointerException naming the first one missing. A binding therefore exists only when all ten
 * public fields are non-null.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.ButtonWithRedTip;

public final class CVpLayoutSoulHouseTopBtnContainerBinding implements ViewBinding {
    /**
     * Same object as btnScrollView; both come from the one root view given to bind.
     */
    @NonNull
    private final HorizontalScrollView rootView;

    /**
     * Not looked up by id: bind takes it by casting the root, so it is the view getRoot returns,
     * not a child of it.
     */
    @NonNull
    public final HorizontalScrollView btnScrollView;

    @NonNull
    public final ImageView ivAuctionHammer;

    @NonNull
    public final ImageView ivBuff;

    @NonNull
    public final ImageView ivBuffRect;

    @NonNull
    public final LinearLayout llAuctionRank;

    @NonNull
    public final RelativeLayout rlBuff;

    @NonNull
    public final TextView tvAuctionRank;

    @NonNull
    public final TextView tvBuff;

    @NonNull
    public final TextView tvBuffDes;

    /**
     * Typed as ButtonWithRedTip, so the view under this id must be that class or a subclass, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ButtonWithRedTip tvPKRule;

    private CVpLayoutSoulHouseTopBtnContainerBinding(@NonNull HorizontalScrollView rootView,
            @NonNull HorizontalScrollView btnScrollView, @NonNull ImageView ivAuctionHammer,
            @NonNull ImageView ivBuff, @NonNull ImageView ivBuffRect,
            @NonNull LinearLayout llAuctionRank, @NonNull RelativeLayout rlBuff,
            @NonNull TextView tvAuctionRank, @NonNull TextView tvBuff, @NonNull TextView tvBuffDes,
            @NonNull ButtonWithRedTip tvPKRule) {
        this.rootView = rootView;
        this.btnScrollView = btnScrollView;
        this.ivAuctionHammer = ivAuctionHammer;
        this.ivBuff = ivBuff;
        this.ivBuffRect = ivBuffRect;
        this.llAuctionRank = llAuctionRank;
        this.rlBuff = rlBuff;
        this.tvAuctionRank = tvAuctionRank;
        this.tvBuff = tvBuff;
        this.tvBuffDes = tvBuffDes;
        this.tvPKRule = tvPKRule;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutSoulHouseTopBtnContainerBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutSoulHouseTopBtnContainerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attach false yields layout params that suit parent, yet returns the
        // layout's own root for bind; attaching happens below.
        View root = inflater.inflate(R.layout.c_vp_layout_soul_house_top_btn_container, parent, false);
        // True requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutSoulHouseTopBtnContainerBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            // The cast comes before every lookup, so a root of another type fails with
            // ClassCastException rather than the missing-view exception.
            HorizontalScrollView btnScrollView = (HorizontalScrollView) rootView;

            id = R.id.ivAuctionHammer;
            ImageView ivAuctionHammer = ViewBindings.findChildViewById(rootView, id);
            if (ivAuctionHammer == null) {
                break missingId;
            }

            id = R.id.ivBuff;
            ImageView ivBuff = ViewBindings.findChildViewById(rootView, id);
            if (ivBuff == null) {
                break missingId;
            }

            id = R.id.ivBuffRect;
            ImageView ivBuffRect = ViewBindings.findChildViewById(rootView, id);
            if (ivBuffRect == null) {
                break missingId;
            }

            id = R.id.llAuctionRank;
            LinearLayout llAuctionRank = ViewBindings.findChildViewById(rootView, id);
            if (llAuctionRank == null) {
                break missingId;
            }

            id = R.id.rlBuff;
            RelativeLayout rlBuff = ViewBindings.findChildViewById(rootView, id);
            if (rlBuff == null) {
                break missingId;
            }

            id = R.id.tvAuctionRank;
            TextView tvAuctionRank = ViewBindings.findChildViewById(rootView, id);
            if (tvAuctionRank == null) {
                break missingId;
            }

            id = R.id.tvBuff;
            TextView tvBuff = ViewBindings.findChildViewById(rootView, id);
            if (tvBuff == null) {
                break missingId;
            }

            id = R.id.tvBuffDes;
            TextView tvBuffDes = ViewBindings.findChildViewById(rootView, id);
            if (tvBuffDes == null) {
                break missingId;
            }

            id = R.id.tvPKRule;
            // findChildViewById is generic, so the cast to ButtonWithRedTip happens here and a
            // view of the wrong class under tvPKRule throws ClassCastException.
            ButtonWithRedTip tvPKRule = ViewBindings.findChildViewById(rootView, id);
            if (tvPKRule == null) {
                break missingId;
            }

            return new CVpLayoutSoulHouseTopBtnContainerBinding((HorizontalScrollView) rootView,
                    btnScrollView, ivAuctionHammer, ivBuff, ivBuffRect, llAuctionRank, rlBuff,
                    tvAuctionRank, tvBuff, tvBuffDes, tvPKRule);
        }
        // For example, a layout lacking tvBuffDes yields a message ending in ":id/tvBuffDes",
        // since getResourceName returns the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps an inflated banner layout so callers reach its card, banner and close icon as typed fields
 * instead of repeated id lookups. inflate adds the layout into a given parent and hands that
 * parent to bind. bind finds the three children in a fixed order and builds the binding, or throws
 * naming the first id it could not find.
 */
package cn.syvefen.android.chatroom.databinding;

import cn.syvefen.android.chatroom.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.banner.CommonBannerView;

public final class CCtLayoutSoulHouseDetailBannerViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CommonBannerView commonBannerView;

    @NonNull
    public final ImageView ivClose;

    private CCtLayoutSoulHouseDetailBannerViewBinding(@NonNull View rootView, @NonNull CardView cardView,
                                                      @NonNull CommonBannerView commonBannerView, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.commonBannerView = commonBannerView;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutSoulHouseDetailBannerViewBinding bind(@NonNull View rootView) {
        // id holds the view that was looked up last, so the error names the missing one
        int id;
        // A labelled block lets each failed lookup jump past the constructor to the shared error
        // path, so reaching the return means all three views exist. For example, if cardView and
        // commonBannerView resolve but ivClose does not, id ends as R.id.ivClose and the message
        // names that entry.
        missingId:
        {
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.commonBannerView;
            CommonBannerView commonBannerView = ViewBindings.findChildViewById(rootView, id);
            if (commonBannerView == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            return new CCtLayoutSoulHouseDetailBannerViewBinding(rootView, cardView, commonBannerView,
                    ivClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtLayoutSoulHouseDetailBannerViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, so there is no separate
        // inflated root to keep and bind searches the parent itself.
        inflater.inflate(R.layout.c_ct_layout_soul_house_detail_banner_view, parent);
        return bind(parent);
    }
}

/*
 * Gives typed access to the views of the dialog_score_market layout: a rating bar, an image, and
 * text views for a message, a sub-message, a cancel action and a send action. The inflate
 * overloads create the tree from that layout and pass it to bind. bind fetches the six children by
 * id in order, casts the root to RelativeLayout and builds the binding through the private
 * constructor. Several fields are renamed from their ids, for example scoreRatingBar from
 * score_rate and ivSoulImage from soul_image. Any missing child makes bind throw a
 * NullPointerException carrying that id's resource name.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.android.client.component.middle.platform.R;

public final class DialogScoreMarketBinding implements ViewBinding {
    /**
     * Private; callers reach it only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvScoreMessage;

    /**
     * Bound from the score_rate id. This class only holds the reference; reading or setting the
     * rating is left to callers.
     */
    @NonNull
    public final RatingBar scoreRatingBar;

    @NonNull
    public final TextView tvScoreSubMessage;

    @NonNull
    public final TextView tvSendScoreMarket;

    @NonNull
    public final ImageView ivSoulImage;

    private DialogScoreMarketBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView tvCancel,
            @NonNull TextView tvScoreMessage, @NonNull RatingBar scoreRatingBar,
            @NonNull TextView tvScoreSubMessage, @NonNull TextView tvSendScoreMarket,
            @NonNull ImageView ivSoulImage) {
        this.rootLayout = rootLayout;
        this.tvCancel = tvCancel;
        this.tvScoreMessage = tvScoreMessage;
        this.scoreRatingBar = scoreRatingBar;
        this.tvScoreSubMessage = tvScoreSubMessage;
        this.tvSendScoreMarket = tvSendScoreMarket;
        this.ivSoulImage = ivSoulImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogScoreMarketBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogScoreMarketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches the layout. When attachToParent is true the root is
        // added to parent in the next step, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_score_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogScoreMarketBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step stores the id it is about to search for, so a break leaves id pointing at the
        // missing view. If send_score_market is absent, the error names it and soul_image is never
        // looked up.
        missingId: {
            id = R.id.cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.score_message;
            TextView tvScoreMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreMessage == null) {
                break missingId;
            }

            id = R.id.score_rate;
            RatingBar scoreRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (scoreRatingBar == null) {
                break missingId;
            }

            id = R.id.score_sub_message;
            TextView tvScoreSubMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreSubMessage == null) {
                break missingId;
            }

            id = R.id.send_score_market;
            TextView tvSendScoreMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvSendScoreMarket == null) {
                break missingId;
            }

            id = R.id.soul_image;
            ImageView ivSoulImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSoulImage == null) {
                break missingId;
            }

            // The root is cast only after all six children are found, so a missing child is
            // reported before a wrong root type would be.
            return new DialogScoreMarketBinding((RelativeLayout) rootView, tvCancel, tvScoreMessage,
                    scoreRatingBar, tvScoreSubMessage, tvSendScoreMarket, ivSoulImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

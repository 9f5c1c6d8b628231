/*
 * Holds typed references to the views of the c_vp_dialog_soul_live_house layout: a
 * ConstraintLayout root and thirteen children found by id. Either inflate overload builds the view
 * tree and passes it to bind, and a caller may also pass an already inflated tree to bind
 * directly. bind looks up each child in a fixed order and calls the private constructor only when
 * every lookup succeeds; otherwise it throws, naming the first missing id. Once built, an instance
 * keeps its final fields unchanged.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. bind is the only
 * caller of the private constructor, so every public field is non-null once an instance exists.
 */
public final class CVpDialogSoulLiveHouseBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clTicketContainer;

    @NonNull
    public final RingAvatarView head;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RoundImageView ivContent;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View lineH;

    @NonNull
    public final TextView tvBuyTicket;

    @NonNull
    public final TextView tvFetchMoreInfo;

    @NonNull
    public final TextView tvTicketFirst;

    @NonNull
    public final TextView tvTicketLast;

    @NonNull
    public final TextView tvTicketPrice;

    @NonNull
    public final TextView tvTicketTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views as given without checking them, because bind has already rejected any null
     * lookup.
     */
    private CVpDialogSoulLiveHouseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clTicketContainer, @NonNull RingAvatarView head, @NonNull ImageView ivClose, @NonNull RoundImageView ivContent, @NonNull View lineH, @NonNull TextView tvBuyTicket, @NonNull TextView tvFetchMoreInfo, @NonNull TextView tvTicketFirst, @NonNull TextView tvTicketLast, @NonNull TextView tvTicketPrice, @NonNull TextView tvTicketTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.clTicketContainer = clTicketContainer;
        this.head = head;
        this.ivClose = ivClose;
        this.ivContent = ivContent;
        this.lineH = lineH;
        this.tvBuyTicket = tvBuyTicket;
        this.tvFetchMoreInfo = tvFetchMoreInfo;
        this.tvTicketFirst = tvTicketFirst;
        this.tvTicketLast = tvTicketLast;
        this.tvTicketPrice = tvTicketPrice;
        this.tvTicketTitle = tvTicketTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same root instance bind received, so attaching it anywhere carries every bound
     * child along.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container until the caller adds it somewhere.
     */
    @NonNull
    public static CVpDialogSoulLiveHouseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater even when not attaching, so the root's layout attributes are
     * resolved against that parent. The root is then added separately only when attachToParent is
     * true, and in that case parent must be non-null or addView throws a NullPointerException.
     */
    @NonNull
    public static CVpDialogSoulLiveHouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_soul_live_house, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws while the root is already
        // attached to parent.
        return bind(root);
    }

    @NonNull
    public static CVpDialogSoulLiveHouseBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the failing
        // view's id, and only a full pass reaches the return inside it. Lookups run in declaration
        // order, so if clContainer and tvTitle are both absent, clContainer is the one reported.
        missingId: {
            id = R.id.clContainer;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when no descendant has the id.
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.clTicketContainer;
            ConstraintLayout clTicketContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTicketContainer == null) {
                break missingId;
            }

            id = R.id.head;
            // The generic result is cast on assignment, so a view with this id but of another
            // class throws ClassCastException here instead of breaking out.
            RingAvatarView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivContent;
            RoundImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.lineH;
            View lineH = ViewBindings.findChildViewById(rootView, id);
            if (lineH == null) {
                break missingId;
            }

            id = R.id.tvBuyTicket;
            TextView tvBuyTicket = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyTicket == null) {
                break missingId;
            }

            id = R.id.tvFetchMoreInfo;
            TextView tvFetchMoreInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvFetchMoreInfo == null) {
                break missingId;
            }

            id = R.id.tvTicketFirst;
            TextView tvTicketFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketFirst == null) {
                break missingId;
            }

            id = R.id.tvTicketLast;
            TextView tvTicketLast = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketLast == null) {
                break missingId;
            }

            id = R.id.tvTicketPrice;
            TextView tvTicketPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketPrice == null) {
                break missingId;
            }

            id = R.id.tvTicketTitle;
            TextView tvTicketTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout without a check, so a tree with a different
            // root type throws ClassCastException even after every child was found.
            return new CVpDialogSoulLiveHouseBinding((ConstraintLayout) rootView, clContainer,
                    clTicketContainer, head, ivClose, ivContent, lineH, tvBuyTicket,
                    tvFetchMoreInfo, tvTicketFirst, tvTicketLast, tvTicketPrice, tvTicketTitle,
                    tvTitle);
        }
        // Reached only through a break; getResourceName turns the numeric id into a
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

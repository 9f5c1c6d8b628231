/*
 * Wraps one inflated card item layout and holds typed references to its two RingAvatarView heads,
 * its gift background, its three text views and its root ConstraintLayout. Callers reach it
 * through inflate, which inflates the layout and hands the root to bind, or they call bind
 * directly on a view they already inflated. bind looks up each child by id in a fixed order and
 * builds the instance only when every lookup succeeds. The first missing child ends the search
 * with a NullPointerException naming that id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemCardGiftUserRelationBinding implements ViewBinding {
    /**
     * Root of the bound layout, returned by getRoot. bind fills it by casting the view it was
     * given, so that view must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind takes it from the root itself and not
     * from a child lookup.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final RingAvatarView ivHeadOne;

    @NonNull
    public final RingAvatarView ivHeadTwo;

    @NonNull
    public final RelativeLayout rlGiftBg;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvMoreRelation;

    @NonNull
    public final TextView tvRelation;

    /**
     * Private, so instances come only from bind after every lookup has returned non-null.
     */
    private CVpItemCardGiftUserRelationBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView ivHeadOne, @NonNull RingAvatarView ivHeadTwo,
            @NonNull RelativeLayout rlGiftBg, @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView tvLevel, @NonNull TextView tvMoreRelation,
            @NonNull TextView tvRelation) {
        this.rootView = rootView;
        this.ivHeadOne = ivHeadOne;
        this.ivHeadTwo = ivHeadTwo;
        this.rlGiftBg = rlGiftBg;
        this.constraintLayout = constraintLayout;
        this.tvLevel = tvLevel;
        this.tvMoreRelation = tvMoreRelation;
        this.tvRelation = tvRelation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the inflated root is not attached and gets no layout params from a
     * parent.
     */
    @NonNull
    public static CVpItemCardGiftUserRelationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent but never attaches there, so the inflater returns the new root and
     * parent only supplies layout params. The root is then added by hand when attachToParent is
     * true, which needs a non-null parent.
     */
    @NonNull
    public static CVpItemCardGiftUserRelationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_card_gift_user_relation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches below rootView with ViewBindings.findChildViewById, and the result is
     * cast to the declared type. Example: if iv_head_one and iv_head_two are found but rl_gift_bg
     * is not, the break leaves id at rl_gift_bg and the exception names it; tvLevel and the later
     * views are never looked up.
     */
    @NonNull
    public static CVpItemCardGiftUserRelationBinding bind(@NonNull View rootView) {
        // Each lookup leaves its id behind, so a missing view is reported by name below.
        int id;
        missingId: {
            id = R.id.iv_head_one;
            RingAvatarView ivHeadOne = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadOne == null) {
                break missingId;
            }

            id = R.id.iv_head_two;
            RingAvatarView ivHeadTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadTwo == null) {
                break missingId;
            }

            id = R.id.rl_gift_bg;
            RelativeLayout rlGiftBg = ViewBindings.findChildViewById(rootView, id);
            if (rlGiftBg == null) {
                break missingId;
            }

            // The cast comes before the remaining lookups, so a root of another type fails with
            // ClassCastException even when every child exists.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.tvLevel;
            TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tv_more_relation;
            TextView tvMoreRelation = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreRelation == null) {
                break missingId;
            }

            id = R.id.tv_relation;
            TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
            if (tvRelation == null) {
                break missingId;
            }

            return new CVpItemCardGiftUserRelationBinding((ConstraintLayout) rootView, ivHeadOne,
                    ivHeadTwo, rlGiftBg, constraintLayout, tvLevel, tvMoreRelation, tvRelation);
        }
        // Reached only through a break, so id holds the one lookup that returned null.
        // getResourceName turns it into a full package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates the c_ct_activity_dice_game layout, whose root is a DropFinishLayout, and binds
 * fourteen child views found by id. The root is also exposed a second time as dropLayout. inflate
 * hands the inflated root to bind. bind casts the root first, then looks up each child and either
 * calls the private constructor or throws a NullPointerException naming the first missing id. All
 * fields are final and set once.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.view.DropFinishLayout;

public final class CCtActivityDiceGameBinding implements ViewBinding {
    /**
     * Returned by getRoot. The public dropLayout field holds the same object.
     */
    @NonNull
    private final DropFinishLayout rootLayout;

    @NonNull
    public final ImageView barImage;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final FrameLayout exchangeFrame;

    @NonNull
    public final FrameLayout inviteFrame;

    @NonNull
    public final FrameLayout inviteStateFrame;

    @NonNull
    public final RelativeLayout inviteLayout;

    /**
     * Not looked up by id. bind fills it with rootView cast to DropFinishLayout, so it and
     * getRoot() are the same view.
     */
    @NonNull
    public final DropFinishLayout dropLayout;

    @NonNull
    public final FrameLayout receiveFrame;

    @NonNull
    public final RecyclerView diceRoleList;

    @NonNull
    public final TextView reStateText;

    @NonNull
    public final FrameLayout stateFrame;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final NestedScrollView tipScrollView;

    @NonNull
    public final TextView tipsText;

    /**
     * Positional arguments repeat types: five FrameLayouts, four TextViews, two RelativeLayouts
     * and two DropFinishLayouts. Any reordering among same-typed arguments compiles, so the call
     * in bind must keep this exact order.
     */
    private CCtActivityDiceGameBinding(@NonNull DropFinishLayout rootLayout,
            @NonNull ImageView barImage, @NonNull TextView closeText,
            @NonNull FrameLayout exchangeFrame, @NonNull FrameLayout inviteFrame,
            @NonNull FrameLayout inviteStateFrame, @NonNull RelativeLayout inviteLayout,
            @NonNull DropFinishLayout dropLayout, @NonNull FrameLayout receiveFrame,
            @NonNull RecyclerView diceRoleList, @NonNull TextView reStateText,
            @NonNull FrameLayout stateFrame, @NonNull TextView stateText,
            @NonNull RelativeLayout titleLayout, @NonNull NestedScrollView tipScrollView,
            @NonNull TextView tipsText) {
        this.rootLayout = rootLayout;
        this.barImage = barImage;
        this.closeText = closeText;
        this.exchangeFrame = exchangeFrame;
        this.inviteFrame = inviteFrame;
        this.inviteStateFrame = inviteStateFrame;
        this.inviteLayout = inviteLayout;
        this.dropLayout = dropLayout;
        this.receiveFrame = receiveFrame;
        this.diceRoleList = diceRoleList;
        this.reStateText = reStateText;
        this.stateFrame = stateFrame;
        this.stateText = stateText;
        this.titleLayout = titleLayout;
        this.tipScrollView = tipScrollView;
        this.tipsText = tipsText;
    }

    /**
     * Declared with the DropFinishLayout type, so callers get the custom root without a cast.
     */
    @Override
    @NonNull
    public DropFinishLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtActivityDiceGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityDiceGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, not parent; parent
        // only supplies LayoutParams.
        View root = inflater.inflate(R.layout.c_ct_activity_dice_game, parent, false);
        if (attachToParent) {
            // Needs a non-null parent, since this runs only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityDiceGameBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        DropFinishLayout dropLayout = (DropFinishLayout) rootView;
        // The root cast above runs before any lookup. A root of another class therefore throws
        // ClassCastException at once, without checking any child.
        int id;
        // Fourteen lookups in id-name order. For example, with rv_dice_role missing, the eight
        // lookups before it pass, id is R.id.rv_dice_role at the break, and sc_tip through tv_tips
        // are skipped.
        missingId: {
            id = R.id.fl_exchange;
            FrameLayout exchangeFrame = ViewBindings.findChildViewById(rootView, id);
            if (exchangeFrame == null) {
                break missingId;
            }

            id = R.id.fl_invide;
            FrameLayout inviteFrame = ViewBindings.findChildViewById(rootView, id);
            if (inviteFrame == null) {
                break missingId;
            }

            id = R.id.fl_invite_state;
            FrameLayout inviteStateFrame = ViewBindings.findChildViewById(rootView, id);
            if (inviteStateFrame == null) {
                break missingId;
            }

            id = R.id.fl_receive;
            FrameLayout receiveFrame = ViewBindings.findChildViewById(rootView, id);
            if (receiveFrame == null) {
                break missingId;
            }

            id = R.id.fl_state;
            FrameLayout stateFrame = ViewBindings.findChildViewById(rootView, id);
            if (stateFrame == null) {
                break missingId;
            }

            id = R.id.img_bar;
            ImageView barImage = ViewBindings.findChildViewById(rootView, id);
            if (barImage == null) {
                break missingId;
            }

            id = R.id.rl_invite;
            RelativeLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
            if (inviteLayout == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.rv_dice_role;
            RecyclerView diceRoleList = ViewBindings.findChildViewById(rootView, id);
            if (diceRoleList == null) {
                break missingId;
            }

            id = R.id.sc_tip;
            // The view with id sc_tip must be an androidx NestedScrollView, or this assignment
            // throws ClassCastException rather than reporting a missing view.
            NestedScrollView tipScrollView = ViewBindings.findChildViewById(rootView, id);
            if (tipScrollView == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView closeText = ViewBindings.findChildViewById(rootView, id);
            if (closeText == null) {
                break missingId;
            }

            id = R.id.tv_re_state;
            TextView reStateText = ViewBindings.findChildViewById(rootView, id);
            if (reStateText == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            // rootView is cast again here and passed as rootLayout, while the earlier cast is
            // passed as dropLayout, so both arguments are one object.
            return new CCtActivityDiceGameBinding((DropFinishLayout) rootView, barImage, closeText,
                    exchangeFrame, inviteFrame, inviteStateFrame, inviteLayout, dropLayout,
                    receiveFrame, diceRoleList, reStateText, stateFrame, stateText, titleLayout,
                    tipScrollView, tipsText);
        }
        // id is the failed lookup's id, converted to its package:id/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

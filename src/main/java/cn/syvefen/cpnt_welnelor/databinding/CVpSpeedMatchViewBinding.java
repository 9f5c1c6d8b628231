/*
 * Binds R.layout.c_vp_speed_match_view to its ConstraintLayout root and eighteen child views: two
 * ImageViews, eight SpeedMatchUserView seats and eight TextViews. inflate creates the hierarchy
 * detached and passes its root to bind. bind fetches the ids in the order the fields are declared
 * and stops at the first null, so the private constructor runs only after every lookup succeeds.
 * Seat and button roles beyond their types are left to the SpeedMatchUserView class and to
 * callers.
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
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.match.SpeedMatchUserView;

/**
 * Typed references for R.layout.c_vp_speed_match_view: speed match board with eight seats and the host/guest buttons. Every listed view is required; bind throws
 * naming the first id it cannot find.
 */
public final class CVpSpeedMatchViewBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; it is the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBoard;

    @NonNull
    public final ImageView ivStatus;

    /**
     * Seats are typed as SpeedMatchUserView from cn.syvefen.cpnt_welnelor.alletor.match; each seat
     * id must resolve to that class for the assignment in bind to succeed.
     */
    @NonNull
    public final SpeedMatchUserView seatEight;

    @NonNull
    public final SpeedMatchUserView seatFive;

    @NonNull
    public final SpeedMatchUserView seatFour;

    @NonNull
    public final SpeedMatchUserView seatSeven;

    @NonNull
    public final SpeedMatchUserView seatSix;

    @NonNull
    public final SpeedMatchUserView seatThree;

    /**
     * The two Vip seats share the same type as the numbered ones; only their ids distinguish them.
     */
    @NonNull
    public final SpeedMatchUserView seatVipOne;

    @NonNull
    public final SpeedMatchUserView seatVipTwo;

    /**
     * The eight TextViews are found separately and may each be missing on its own, stopping bind
     * at the first one absent.
     */
    @NonNull
    public final TextView tvApplyGuest;

    @NonNull
    public final TextView tvApplyMic;

    @NonNull
    public final TextView tvApplySeeker;

    @NonNull
    public final TextView tvBoardText;

    @NonNull
    public final TextView tvConfirmPair;

    @NonNull
    public final TextView tvEndRound;

    @NonNull
    public final TextView tvHandInHand;

    @NonNull
    public final TextView tvStartMatch;

    /**
     * Private and called only from bind, after all eighteen lookups returned non-null.
     */
    private CVpSpeedMatchViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBoard, @NonNull ImageView ivStatus, @NonNull SpeedMatchUserView seatEight, @NonNull SpeedMatchUserView seatFive, @NonNull SpeedMatchUserView seatFour, @NonNull SpeedMatchUserView seatSeven, @NonNull SpeedMatchUserView seatSix, @NonNull SpeedMatchUserView seatThree, @NonNull SpeedMatchUserView seatVipOne, @NonNull SpeedMatchUserView seatVipTwo, @NonNull TextView tvApplyGuest, @NonNull TextView tvApplyMic, @NonNull TextView tvApplySeeker, @NonNull TextView tvBoardText, @NonNull TextView tvConfirmPair, @NonNull TextView tvEndRound, @NonNull TextView tvHandInHand, @NonNull TextView tvStartMatch) {
        this.rootView = rootView;
        this.ivBoard = ivBoard;
        this.ivStatus = ivStatus;
        this.seatEight = seatEight;
        this.seatFive = seatFive;
        this.seatFour = seatFour;
        this.seatSeven = seatSeven;
        this.seatSix = seatSix;
        this.seatThree = seatThree;
        this.seatVipOne = seatVipOne;
        this.seatVipTwo = seatVipTwo;
        this.tvApplyGuest = tvApplyGuest;
        this.tvApplyMic = tvApplyMic;
        this.tvApplySeeker = tvApplySeeker;
        this.tvBoardText = tvBoardText;
        this.tvConfirmPair = tvConfirmPair;
        this.tvEndRound = tvEndRound;
        this.tvHandInHand = tvHandInHand;
        this.tvStartMatch = tvStartMatch;
    }

    /**
     * Returns the same root that bind received, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSpeedMatchViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so no container layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSpeedMatchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params unless attachToParent is true (then it must be non-null).
        View root = inflater.inflate(R.layout.c_vp_speed_match_view, parent, false);
        // Inflating with false keeps the layout root as inflate's result, so attaching is done by
        // hand here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSpeedMatchViewBinding bind(@NonNull View rootView) {
        // Set before each lookup; after a break it holds the id that was not found.
        int id;
        // Any failed check breaks to the throw below; reaching the return means all eighteen views
        // exist.
        missingId: {
            id = R.id.ivBoard;
            ImageView ivBoard = ViewBindings.findChildViewById(rootView, id);
            if (ivBoard == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            // Seats are looked up in alphabetical order of their names, not numeric order: Eight,
            // Five, Four, Seven, Six, Three, then VipOne and VipTwo.
            id = R.id.seatEight;
            SpeedMatchUserView seatEight = ViewBindings.findChildViewById(rootView, id);
            if (seatEight == null) {
                break missingId;
            }

            id = R.id.seatFive;
            SpeedMatchUserView seatFive = ViewBindings.findChildViewById(rootView, id);
            if (seatFive == null) {
                break missingId;
            }

            id = R.id.seatFour;
            SpeedMatchUserView seatFour = ViewBindings.findChildViewById(rootView, id);
            if (seatFour == null) {
                break missingId;
            }

            id = R.id.seatSeven;
            SpeedMatchUserView seatSeven = ViewBindings.findChildViewById(rootView, id);
            if (seatSeven == null) {
                break missingId;
            }

            id = R.id.seatSix;
            SpeedMatchUserView seatSix = ViewBindings.findChildViewById(rootView, id);
            if (seatSix == null) {
                break missingId;
            }

            id = R.id.seatThree;
            SpeedMatchUserView seatThree = ViewBindings.findChildViewById(rootView, id);
            if (seatThree == null) {
                break missingId;
            }

            // Example of that order: if seatThree and seatFive are both missing, seatFive comes
            // first and is the one reported.
            id = R.id.seatVipOne;
            SpeedMatchUserView seatVipOne = ViewBindings.findChildViewById(rootView, id);
            if (seatVipOne == null) {
                break missingId;
            }

            id = R.id.seatVipTwo;
            SpeedMatchUserView seatVipTwo = ViewBindings.findChildViewById(rootView, id);
            if (seatVipTwo == null) {
                break missingId;
            }

            // Text views follow the seats, so any missing seat is reported ahead of any missing
            // text view.
            id = R.id.tvApplyGuest;
            TextView tvApplyGuest = ViewBindings.findChildViewById(rootView, id);
            if (tvApplyGuest == null) {
                break missingId;
            }

            id = R.id.tvApplyMic;
            TextView tvApplyMic = ViewBindings.findChildViewById(rootView, id);
            if (tvApplyMic == null) {
                break missingId;
            }

            id = R.id.tvApplySeeker;
            TextView tvApplySeeker = ViewBindings.findChildViewById(rootView, id);
            if (tvApplySeeker == null) {
                break missingId;
            }

            id = R.id.tvBoardText;
            TextView tvBoardText = ViewBindings.findChildViewById(rootView, id);
            if (tvBoardText == null) {
                break missingId;
            }

            id = R.id.tvConfirmPair;
            TextView tvConfirmPair = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmPair == null) {
                break missingId;
            }

            id = R.id.tvEndRound;
            TextView tvEndRound = ViewBindings.findChildViewById(rootView, id);
            if (tvEndRound == null) {
                break missingId;
            }

            id = R.id.tvHandInHand;
            TextView tvHandInHand = ViewBindings.findChildViewById(rootView, id);
            if (tvHandInHand == null) {
                break missingId;
            }

            // Checked last, so tvStartMatch is reported only when every earlier id was found.
            id = R.id.tvStartMatch;
            TextView tvStartMatch = ViewBindings.findChildViewById(rootView, id);
            if (tvStartMatch == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; the eight seats share one
            // type, so swapping two of them would compile and silently mislabel them.
            return new CVpSpeedMatchViewBinding((ConstraintLayout) rootView, ivBoard, ivStatus, seatEight, seatFive, seatFour, seatSeven, seatSix, seatThree, seatVipOne, seatVipTwo, tvApplyGuest, tvApplyMic, tvApplySeeker, tvBoardText, tvConfirmPair, tvEndRound, tvHandInHand, tvStartMatch);
        }
        // Runs only after a break; getResourceName converts the integer id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed, non-null access to the twenty views beneath the root of one seat layout. inflate
 * builds the tree and hands its root to bind. bind looks the ids up in a fixed order, from clEmpty
 * to tvSignature, and calls the private constructor only when every lookup succeeds. The fields
 * are final, so an instance stays tied to the tree it was bound to; a fresh tree needs a new call
 * to bind or inflate.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Typed references for R.layout.c_vp_view_heart_beat_user: one seat of the heart beat mode. Every listed view is required; bind throws
 * naming the first id it cannot find.
 */
public final class CVpViewHeartBeatUserBinding implements ViewBinding {
    /**
     * This is the view passed to bind, kept private and exposed through getRoot; every public
     * field below is a descendant of it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * clEmpty and clUser are separate ConstraintLayouts found beneath the root; neither can be the
     * root itself, because the lookup skips the view it starts from.
     */
    @NonNull
    public final ConstraintLayout clEmpty;

    @NonNull
    public final ConstraintLayout clUser;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final ImageView ivMedal;

    @NonNull
    public final ImageView ivMic;

    @NonNull
    public final ImageView ivMicBanned;

    @NonNull
    public final ImageView ivNumBg;

    @NonNull
    public final ImageView ivSeat;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LinearLayout llEmptyLabel;

    @NonNull
    public final LinearLayout llExtra;

    /**
     * Binding only hands out this LottieAnimationView; it sets no animation and starts nothing.
     */
    @NonNull
    public final LottieAnimationView lottieVoice;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvGiftAmount;

    @NonNull
    public final TextView tvMicBanned;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvRole;

    @NonNull
    public final TextView tvSeatNum;

    @NonNull
    public final TextView tvSignature;

    /**
     * Private, so bind is the only caller; each of the twenty arguments is stored as given, with
     * no null check of its own.
     */
    private CVpViewHeartBeatUserBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEmpty, @NonNull ConstraintLayout clUser, @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivGender, @NonNull ImageView ivMedal, @NonNull ImageView ivMic, @NonNull ImageView ivMicBanned, @NonNull ImageView ivNumBg, @NonNull ImageView ivSeat, @NonNull LinearLayout layoutBottom, @NonNull LinearLayout llEmptyLabel, @NonNull LinearLayout llExtra, @NonNull LottieAnimationView lottieVoice, @NonNull TextView tvEmpty, @NonNull TextView tvGiftAmount, @NonNull TextView tvMicBanned, @NonNull TextView tvNum, @NonNull TextView tvRole, @NonNull TextView tvSeatNum, @NonNull TextView tvSignature) {
        this.rootView = rootView;
        this.clEmpty = clEmpty;
        this.clUser = clUser;
        this.ivAvatar = ivAvatar;
        this.ivGender = ivGender;
        this.ivMedal = ivMedal;
        this.ivMic = ivMic;
        this.ivMicBanned = ivMicBanned;
        this.ivNumBg = ivNumBg;
        this.ivSeat = ivSeat;
        this.layoutBottom = layoutBottom;
        this.llEmptyLabel = llEmptyLabel;
        this.llExtra = llExtra;
        this.lottieVoice = lottieVoice;
        this.tvEmpty = tvEmpty;
        this.tvGiftAmount = tvGiftAmount;
        this.tvMicBanned = tvMicBanned;
        this.tvNum = tvNum;
        this.tvRole = tvRole;
        this.tvSeatNum = tvSeatNum;
        this.tvSignature = tvSignature;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object on every call; no view is looked up here.
        return rootView;
    }

    @NonNull
    public static CVpViewHeartBeatUserBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater makes no layout params for the root, so the width and
        // height in the XML take effect only once a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewHeartBeatUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params unless attachToParent is true (then it must be non-null).
        View root = inflater.inflate(R.layout.c_vp_view_heart_beat_user, parent, false);
        // The inflater is always told not to attach, so root stays the layout's top view;
        // attaching through the inflater would return parent, and bind would then search and cast
        // the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewHeartBeatUserBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup and read only after a break, so the message names
        // the failing view; if tvRole and tvSeatNum are both absent, the checks stop at tvRole and
        // tvSeatNum is never looked up.
        int id;
        missingId: {
            id = R.id.clEmpty;
            // findChildViewById walks the children of rootView with the recursive findViewById, so
            // a match may sit at any depth. With a repeated id, the first match found in child
            // order is bound, and a rootView that is not a ViewGroup yields null here.
            ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
            if (clEmpty == null) {
                break missingId;
            }

            id = R.id.clUser;
            ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
            if (clUser == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivGender;
            ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
            if (ivGender == null) {
                break missingId;
            }

            id = R.id.ivMedal;
            ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivMedal == null) {
                break missingId;
            }

            id = R.id.ivMic;
            ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
            if (ivMic == null) {
                break missingId;
            }

            id = R.id.ivMicBanned;
            ImageView ivMicBanned = ViewBindings.findChildViewById(rootView, id);
            if (ivMicBanned == null) {
                break missingId;
            }

            id = R.id.ivNumBg;
            ImageView ivNumBg = ViewBindings.findChildViewById(rootView, id);
            if (ivNumBg == null) {
                break missingId;
            }

            id = R.id.ivSeat;
            ImageView ivSeat = ViewBindings.findChildViewById(rootView, id);
            if (ivSeat == null) {
                break missingId;
            }

            id = R.id.layoutBottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.llEmptyLabel;
            LinearLayout llEmptyLabel = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyLabel == null) {
                break missingId;
            }

            id = R.id.llExtra;
            LinearLayout llExtra = ViewBindings.findChildViewById(rootView, id);
            if (llExtra == null) {
                break missingId;
            }

            id = R.id.lottieVoice;
            // The result type is generic, so a view with this id that is not a LottieAnimationView
            // throws ClassCastException at this assignment instead of reaching the missing-id
            // path.
            LottieAnimationView lottieVoice = ViewBindings.findChildViewById(rootView, id);
            if (lottieVoice == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvGiftAmount;
            TextView tvGiftAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftAmount == null) {
                break missingId;
            }

            id = R.id.tvMicBanned;
            TextView tvMicBanned = ViewBindings.findChildViewById(rootView, id);
            if (tvMicBanned == null) {
                break missingId;
            }

            id = R.id.tvNum;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tvRole;
            TextView tvRole = ViewBindings.findChildViewById(rootView, id);
            if (tvRole == null) {
                break missingId;
            }

            id = R.id.tvSeatNum;
            TextView tvSeatNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSeatNum == null) {
                break missingId;
            }

            id = R.id.tvSignature;
            TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }

            // Reached only when all twenty checks pass; the root cast throws ClassCastException if
            // the layout's top view is not a ConstraintLayout.
            return new CVpViewHeartBeatUserBinding((ConstraintLayout) rootView, clEmpty, clUser, ivAvatar, ivGender, ivMedal, ivMic, ivMicBanned, ivNumBg, ivSeat, layoutBottom, llEmptyLabel, llExtra, lottieVoice, tvEmpty, tvGiftAmount, tvMicBanned, tvNum, tvRole, tvSeatNum, tvSignature);
        }
        // Reached only by a break; getResourceName gives the full name in package:type/entry form,
        // and throws Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds R.layout.c_vp_speed_match_user to its ConstraintLayout root and fourteen child views of
 * mixed types, including a RingAvatarView, a LottieAnimationView and two plain Views. inflate
 * creates the hierarchy detached, attaches it by hand when asked, and passes the root to bind.
 * bind looks the ids up in the order the fields are declared, stops at the first null, and builds
 * the instance only once all fourteen are found. The fields are final, so each instance stays tied
 * to the one hierarchy it was built from.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Typed references for R.layout.c_vp_speed_match_user: one seat of the speed match board. Every listed view is required; bind throws
 * naming the first id it cannot find.
 */
public final class CVpSpeedMatchUserBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; it is the view given to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * RingAvatarView comes from cn.melvono.lib.ring_view.userheader; the view with this id must be
     * of that class for the assignment in bind to succeed.
     */
    @NonNull
    public final RingAvatarView avatar;

    /**
     * Typed as plain View, so a view of any class with this id satisfies the lookup.
     */
    @NonNull
    public final View bgMic;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivEmptySeat;

    @NonNull
    public final ImageView ivMedal;

    @NonNull
    public final ImageView ivMic;

    /**
     * A LottieAnimationView from the Lottie library; a view of another class with this id fails
     * with ClassCastException in bind.
     */
    @NonNull
    public final LottieAnimationView micWave;

    @NonNull
    public final RelativeLayout rlPowerValue;

    @NonNull
    public final LinearLayout seatTag;

    @NonNull
    public final TextView tvMicStatus;

    @NonNull
    public final TextView tvPowerValue;

    @NonNull
    public final TextView tvSignature;

    @NonNull
    public final ConstraintLayout userContainer;

    /**
     * Like bgMic, typed as plain View, so only View methods are available through this field.
     */
    @NonNull
    public final View userNameMasker;

    /**
     * Private and called only from bind, after every one of the fourteen lookups returned
     * non-null.
     */
    private CVpSpeedMatchUserBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatar, @NonNull View bgMic, @NonNull ImageView ivCheck, @NonNull ImageView ivEmptySeat, @NonNull ImageView ivMedal, @NonNull ImageView ivMic, @NonNull LottieAnimationView micWave, @NonNull RelativeLayout rlPowerValue, @NonNull LinearLayout seatTag, @NonNull TextView tvMicStatus, @NonNull TextView tvPowerValue, @NonNull TextView tvSignature, @NonNull ConstraintLayout userContainer, @NonNull View userNameMasker) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.bgMic = bgMic;
        this.ivCheck = ivCheck;
        this.ivEmptySeat = ivEmptySeat;
        this.ivMedal = ivMedal;
        this.ivMic = ivMic;
        this.micWave = micWave;
        this.rlPowerValue = rlPowerValue;
        this.seatTag = seatTag;
        this.tvMicStatus = tvMicStatus;
        this.tvPowerValue = tvPowerValue;
        this.tvSignature = tvSignature;
        this.userContainer = userContainer;
        this.userNameMasker = userNameMasker;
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
    public static CVpSpeedMatchUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSpeedMatchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params unless attachToParent is true (then it must be non-null).
        View root = inflater.inflate(R.layout.c_vp_speed_match_user, parent, false);
        // Inflating with false keeps the layout root as inflate's result, which bind needs;
        // attaching is therefore done here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSpeedMatchUserBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it holds the missing view's id.
        int id;
        // Any failed check breaks to the throw below; the block returns only when every view was
        // found.
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // A mismatched class cannot fail here, because the target type is View, but a missing
            // id still breaks.
            id = R.id.bgMic;
            View bgMic = ViewBindings.findChildViewById(rootView, id);
            if (bgMic == null) {
                break missingId;
            }

            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.ivEmptySeat;
            ImageView ivEmptySeat = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptySeat == null) {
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

            // Lookups run in field order, so if micWave and tvSignature are both missing, micWave
            // is the one reported.
            id = R.id.micWave;
            LottieAnimationView micWave = ViewBindings.findChildViewById(rootView, id);
            if (micWave == null) {
                break missingId;
            }

            id = R.id.rlPowerValue;
            RelativeLayout rlPowerValue = ViewBindings.findChildViewById(rootView, id);
            if (rlPowerValue == null) {
                break missingId;
            }

            id = R.id.seatTag;
            LinearLayout seatTag = ViewBindings.findChildViewById(rootView, id);
            if (seatTag == null) {
                break missingId;
            }

            id = R.id.tvMicStatus;
            TextView tvMicStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvMicStatus == null) {
                break missingId;
            }

            id = R.id.tvPowerValue;
            TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPowerValue == null) {
                break missingId;
            }

            id = R.id.tvSignature;
            TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }

            id = R.id.userContainer;
            ConstraintLayout userContainer = ViewBindings.findChildViewById(rootView, id);
            if (userContainer == null) {
                break missingId;
            }

            // Checked last, so userNameMasker is reported only when all thirteen earlier views
            // were found.
            id = R.id.userNameMasker;
            View userNameMasker = ViewBindings.findChildViewById(rootView, id);
            if (userNameMasker == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; several share a type, such
            // as the four ImageViews, so a swap would still compile.
            return new CVpSpeedMatchUserBinding((ConstraintLayout) rootView, avatar, bgMic, ivCheck, ivEmptySeat, ivMedal, ivMic, micWave, rlPowerValue, seatTag, tvMicStatus, tvPowerValue, tvSignature, userContainer, userNameMasker);
        }
        // Runs only after a break; getResourceName turns the id into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the c_vp_dialog_ktv_challenge_result layout. It has a
 * ConstraintLayout root with mirrored left and right sides, each built from an icon, a
 * RingAvatarView, name and value texts and a ConstraintLayout Group, plus one LottieAnimationView.
 * Callers get an instance from inflate, or from bind on a view already inflated. bind checks
 * eleven children by id in a fixed order and fails on the first one absent. After construction the
 * instance keeps only these final references and no other state.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpDialogKtvChallengeResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final RingAvatarView leftAvatar;

    @NonNull
    public final TextView leftName;

    /**
     * A ConstraintLayout Group does not hold children. It applies its visibility and elevation to
     * the views whose ids it references, so one call can show or hide the whole left side.
     */
    @NonNull
    public final Group leftUserView;

    @NonNull
    public final TextView leftValue;

    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * The same object as root: bind takes it from the root view by a cast, not an id lookup, so
     * both fields always point at one view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RingAvatarView rightAvatar;

    @NonNull
    public final TextView rightName;

    @NonNull
    public final Group rightUserView;

    @NonNull
    public final TextView rightValue;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found; the constructor stores the references without further checks.
     */
    private CVpDialogKtvChallengeResultBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
            @NonNull RingAvatarView leftAvatar, @NonNull TextView leftName,
            @NonNull Group leftUserView, @NonNull TextView leftValue,
            @NonNull LottieAnimationView lottieView, @NonNull ConstraintLayout rootLayout,
            @NonNull RingAvatarView rightAvatar, @NonNull TextView rightName,
            @NonNull Group rightUserView, @NonNull TextView rightValue) {
        this.root = root;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.leftAvatar = leftAvatar;
        this.leftName = leftName;
        this.leftUserView = leftUserView;
        this.leftValue = leftValue;
        this.lottieView = lottieView;
        this.rootLayout = rootLayout;
        this.rightAvatar = rightAvatar;
        this.rightName = rightName;
        this.rightUserView = rightUserView;
        this.rightValue = rightValue;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CVpDialogKtvChallengeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so the root's layout params resolve against it;
     * attachToRoot stays false and the view is added by hand afterwards. When attachToParent is
     * true the parent must not be null.
     */
    @NonNull
    public static CVpDialogKtvChallengeResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_ktv_challenge_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogKtvChallengeResultBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out and is reported by its resource name.
        int id;
        // Each step overwrites id before its lookup, so a break leaves id on the view that was
        // missing. For example, if the first six views are found but lottieView is not, control
        // skips the right side entirely and the message names lottieView.
        missingId: {
            id = R.id.iconLeft;
            ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = R.id.iconRight;
            ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = R.id.leftAvatar;
            RingAvatarView leftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (leftAvatar == null) {
                break missingId;
            }

            id = R.id.leftName;
            TextView leftName = ViewBindings.findChildViewById(rootView, id);
            if (leftName == null) {
                break missingId;
            }

            id = R.id.leftUserView;
            Group leftUserView = ViewBindings.findChildViewById(rootView, id);
            if (leftUserView == null) {
                break missingId;
            }

            id = R.id.leftValue;
            TextView leftValue = ViewBindings.findChildViewById(rootView, id);
            if (leftValue == null) {
                break missingId;
            }

            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            // Cast rather than looked up, because findChildViewById searches only the root's
            // descendants and never matches the root itself. A root of another type fails here
            // with ClassCastException before the right-side lookups run.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.rightAvatar;
            RingAvatarView rightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rightAvatar == null) {
                break missingId;
            }

            id = R.id.rightName;
            TextView rightName = ViewBindings.findChildViewById(rootView, id);
            if (rightName == null) {
                break missingId;
            }

            id = R.id.rightUserView;
            Group rightUserView = ViewBindings.findChildViewById(rootView, id);
            if (rightUserView == null) {
                break missingId;
            }

            id = R.id.rightValue;
            TextView rightValue = ViewBindings.findChildViewById(rootView, id);
            if (rightValue == null) {
                break missingId;
            }

            return new CVpDialogKtvChallengeResultBinding((ConstraintLayout) rootView, iconLeft,
                    iconRight, leftAvatar, leftName, leftUserView, leftValue, lottieView, rootLayout,
                    rightAvatar, rightName, rightUserView, rightValue);
        }
        // getResourceName turns the failing integer id into its full package:type/name form for
        // the message. The error is raised as NullPointerException even though nothing was
        // dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

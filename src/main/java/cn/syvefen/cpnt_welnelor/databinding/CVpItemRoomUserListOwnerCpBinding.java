/*
 * Binds the views of the c_vp_item_room_user_list_owner_cp layout into one object with a field per
 * child view, so callers reach the avatar, crown, medal, label, grade and animation views without
 * repeated lookups. The inflate overloads build the view tree and hand its root to bind. bind
 * fetches each of sixteen children by id and calls the private constructor only when all are
 * present; otherwise it throws a NullPointerException that names the first missing id. The root
 * layout itself doubles as contentLayout, so those two fields refer to one ConstraintLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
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

public final class CVpItemRoomUserListOwnerCpBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it with the same ConstraintLayout object as contentLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Not looked up by id: bind casts the root view itself, so this field and the root are one
     * object and a change made through either shows on both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView chatStatusIcon;
    @NonNull
    public final ImageView crownIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView flagPriorityIcon;
    @NonNull
    public final FrameLayout micLottieContainer;
    @NonNull
    public final ImageView medalIcon;
    @NonNull
    public final ConstraintLayout labelLayout;
    @NonNull
    public final TextView managerLabelText;
    @NonNull
    public final LottieAnimationView cpConnectAnimation;
    @NonNull
    public final LottieAnimationView cpStartAnimation;
    @NonNull
    public final LottieAnimationView soundWaveAnimation;
    @NonNull
    public final RingAvatarView meAvatar;
    @NonNull
    public final Space space;
    @NonNull
    public final ImageView iconBottom;
    /**
     * A ConstraintLayout Group, which draws nothing itself but sets the visibility of the views it
     * references; bind finds it by the iconGrade id.
     */
    @NonNull
    public final Group iconGrade;
    @NonNull
    public final ImageView imgGrade;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private CVpItemRoomUserListOwnerCpBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView chatStatusIcon,
            @NonNull ImageView crownIcon,
            @NonNull View divider,
            @NonNull ImageView flagPriorityIcon,
            @NonNull FrameLayout micLottieContainer,
            @NonNull ImageView medalIcon,
            @NonNull ConstraintLayout labelLayout,
            @NonNull TextView managerLabelText,
            @NonNull LottieAnimationView cpConnectAnimation,
            @NonNull LottieAnimationView cpStartAnimation,
            @NonNull LottieAnimationView soundWaveAnimation,
            @NonNull RingAvatarView meAvatar,
            @NonNull Space space,
            @NonNull ImageView iconBottom,
            @NonNull Group iconGrade,
            @NonNull ImageView imgGrade) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.chatStatusIcon = chatStatusIcon;
        this.crownIcon = crownIcon;
        this.divider = divider;
        this.flagPriorityIcon = flagPriorityIcon;
        this.micLottieContainer = micLottieContainer;
        this.medalIcon = medalIcon;
        this.labelLayout = labelLayout;
        this.managerLabelText = managerLabelText;
        this.cpConnectAnimation = cpConnectAnimation;
        this.cpStartAnimation = cpStartAnimation;
        this.soundWaveAnimation = soundWaveAnimation;
        this.meAvatar = meAvatar;
        this.space = space;
        this.iconBottom = iconBottom;
        this.iconGrade = iconGrade;
        this.imgGrade = imgGrade;
    }

    /**
     * Returns the top ConstraintLayout of the inflated tree, the view a caller places into its own
     * hierarchy.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and stays
     * detached.
     */
    @NonNull
    public static CVpItemRoomUserListOwnerCpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout params that fit it, while attaching is left to
     * the explicit addView below; attachToParent true needs a non-null parent, since addView is
     * called on it.
     */
    @NonNull
    public static CVpItemRoomUserListOwnerCpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_room_user_list_owner_cp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child surfaces here as the exception from bind, after the root may already
        // have been added to parent.
        return bind(root);
    }

    /**
     * Looks up each required child under rootView in a fixed order, writing its id into id before
     * each search so that, when a search returns null, id names that view. Each success nests one
     * level deeper; reaching the innermost level builds the binding, and any null falls out of the
     * labelled block to the error path.
     */
    @NonNull
    public static CVpItemRoomUserListOwnerCpBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.flCpMicLottieContainer;
            // findChildViewById searches rootView's descendants, not rootView itself, and returns
            // null when no view carries the id.
            FrameLayout micLottieContainer = ViewBindings.findChildViewById(rootView, id);
            if (micLottieContainer != null) {
                id = R.id.iconBottom;
                ImageView iconBottom = ViewBindings.findChildViewById(rootView, id);
                if (iconBottom != null) {
                    id = R.id.iconGrade;
                    Group iconGrade = ViewBindings.findChildViewById(rootView, id);
                    if (iconGrade != null) {
                        id = R.id.imgGrade;
                        ImageView imgGrade = ViewBindings.findChildViewById(rootView, id);
                        if (imgGrade != null) {
                            // The cast sits between lookups, so a root that is not a
                            // ConstraintLayout throws ClassCastException only after the first four
                            // children were found.
                            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                            id = R.id.ivChatStatus;
                            ImageView chatStatusIcon = ViewBindings.findChildViewById(rootView, id);
                            if (chatStatusIcon != null) {
                                id = R.id.iv_crown;
                                ImageView crownIcon = ViewBindings.findChildViewById(rootView, id);
                                if (crownIcon != null) {
                                    id = R.id.ivFlagPrority;
                                    ImageView flagPriorityIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (flagPriorityIcon != null) {
                                        id = R.id.ivMedal;
                                        ImageView medalIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (medalIcon != null) {
                                            id = R.id.label;
                                            ConstraintLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (labelLayout != null) {
                                                id = R.id.lottieCpConnect;
                                                LottieAnimationView cpConnectAnimation = ViewBindings.findChildViewById(rootView, id);
                                                if (cpConnectAnimation != null) {
                                                    id = R.id.lottieCpStart;
                                                    LottieAnimationView cpStartAnimation = ViewBindings.findChildViewById(rootView, id);
                                                    if (cpStartAnimation != null) {
                                                        id = R.id.lottieSoundWave;
                                                        LottieAnimationView soundWaveAnimation = ViewBindings.findChildViewById(rootView, id);
                                                        if (soundWaveAnimation != null) {
                                                            id = R.id.me_avatar;
                                                            RingAvatarView meAvatar = ViewBindings.findChildViewById(rootView, id);
                                                            if (meAvatar != null) {
                                                                id = R.id.space;
                                                                Space space = ViewBindings.findChildViewById(rootView, id);
                                                                if (space != null) {
                                                                    id = R.id.split;
                                                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                                                    // Breaking out here has the same effect as the
                                                                    // nested null checks around it: id still holds
                                                                    // R.id.split, so the error names that view.
                                                                    if (divider == null) {
                                                                        break missingId;
                                                                    }

                                                                    id = R.id.tv_manager_label;
                                                                    TextView managerLabelText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (managerLabelText != null) {
                                                                        // rootView fills the root field directly and,
                                                                        // through contentLayout, the content field as well.
                                                                        return new CVpItemRoomUserListOwnerCpBinding((ConstraintLayout) rootView, contentLayout, chatStatusIcon, crownIcon, divider, flagPriorityIcon, micLottieContainer, medalIcon, labelLayout, managerLabelText, cpConnectAnimation, cpStartAnimation, soundWaveAnimation, meAvatar, space, iconBottom, iconGrade, imgGrade);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id left by the failed lookup into its resource name; for example, if ivMedal
        // is absent, id is R.id.ivMedal and the name has the form package:id/ivMedal.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent view in lookup order is reported, even when several are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

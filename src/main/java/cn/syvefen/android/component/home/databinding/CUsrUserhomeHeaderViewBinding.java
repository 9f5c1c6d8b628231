/*
 * Gives typed access to every view the user home header uses: it inflates
 * c_usr_userhome_header_view and resolves each required id in bind. Both inflate overloads end in
 * bind, which checks the ids one at a time in field order. It stops at the first one that is
 * absent and throws with that id's resource name, so a returned binding has every one of its
 * views. The school item is exposed as a nested binding built from its own root view. All
 * references are final and set once by the private constructor, and nothing is looked up again
 * after bind.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.meet.MeetPopView;
import cn.syvefen.android.component.home.user.view.HorizontalRecyclerview;
import cn.syvefen.android.component.home.user.view.RiseNumberTextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Fields are public and final so callers read views directly; a layout edit that drops or renames
 * any of these ids makes bind throw for every caller, not just for code that uses that view.
 */
public final class CUsrUserhomeHeaderViewBinding implements ViewBinding {
    /**
     * Typed LinearLayout because bind casts the inflated root to one; getRoot returns this same
     * reference.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout cUsrHideRecordContainer;

    @NonNull
    public final TextView cUsrHideRecordContent;

    @NonNull
    public final TextView cUsrHideRecordText;

    @NonNull
    public final ConstraintLayout csDisciplineCommittee;

    @NonNull
    public final MateImageView disciplineCommitteeIcon;

    @NonNull
    public final FrameLayout flAvatar;

    @NonNull
    public final FrameLayout flAvatar2;

    @NonNull
    public final FrameLayout flAvatar3;

    @NonNull
    public final TextView followCount;

    @NonNull
    public final TextView followCountText;

    @NonNull
    public final TextView followedCount;

    @NonNull
    public final TextView followedCountText;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivAvatar2;

    @NonNull
    public final ImageView ivAvatar3;

    @NonNull
    public final MeetPopView layoutMeetPop;

    @NonNull
    public final LinearLayout llDisciplineCommittee;

    @NonNull
    public final LinearLayout llFollowContainer;

    @NonNull
    public final LinearLayout llFollowedContainer;

    @NonNull
    public final LottieAnimationView lotMeetingVisitAct;

    @NonNull
    public final LottieAnimationView lottieLikeMe;

    /**
     * This is a binding rather than a view: bind finds the me_auth_school root and wraps it with
     * CUsrSchoolItemBinding.bind, so that item's children are reached through this object.
     */
    @NonNull
    public final CUsrSchoolItemBinding meAuthSchool;

    @NonNull
    public final TextView newSeeMeCount;

    @NonNull
    public final RelativeLayout rlAvatarArea;

    @NonNull
    public final RelativeLayout rlSeeMeContainer;

    @NonNull
    public final RelativeLayout rlSeeMeCountArea;

    @NonNull
    public final RelativeLayout rlSeeMeEntrance;

    @NonNull
    public final RelativeLayout rlSeeMeEntranceNew;

    @NonNull
    public final HorizontalRecyclerview rvOperationConfig;

    @NonNull
    public final TextView seeMeCount;

    @NonNull
    public final TextView seeMeCountNew;

    @NonNull
    public final TextView seeMeCountText;

    @NonNull
    public final TextView seeMeCountTextNew;

    /**
     * Filled from R.id.soulAvatar, not from an id spelled like the field; avatarView2 and
     * avatarView3 likewise come from soulAvatar2 and soulAvatar3.
     */
    @NonNull
    public final RingAvatarView avatarView;

    @NonNull
    public final RingAvatarView userAvatarView;

    @NonNull
    public final RingAvatarView avatarView2;

    @NonNull
    public final RingAvatarView avatarView3;

    @NonNull
    public final RingAvatarView mateAvatarView;

    @NonNull
    public final RelativeLayout soulmateSpaceLayout;

    @NonNull
    public final View split1;

    @NonNull
    public final View split2;

    @NonNull
    public final TextView tvPlus;

    @NonNull
    public final RiseNumberTextView tvScrollNum;

    @NonNull
    public final TextView tvSoulmateSpace;

    @NonNull
    public final ConstraintLayout userFollowLayout;

    /**
     * Arguments are purely positional, and many neighbouring parameters share a type (TextView,
     * RelativeLayout, RingAvatarView). Swapping two arguments in the call from bind still compiles
     * but wires the wrong view to a field, so the call must follow this parameter list exactly.
     */
    private CUsrUserhomeHeaderViewBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout cUsrHideRecordContainer,
            @NonNull TextView cUsrHideRecordContent, @NonNull TextView cUsrHideRecordText,
            @NonNull ConstraintLayout csDisciplineCommittee,
            @NonNull MateImageView disciplineCommitteeIcon, @NonNull FrameLayout flAvatar,
            @NonNull FrameLayout flAvatar2, @NonNull FrameLayout flAvatar3,
            @NonNull TextView followCount, @NonNull TextView followCountText,
            @NonNull TextView followedCount, @NonNull TextView followedCountText,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatar2, @NonNull ImageView ivAvatar3,
            @NonNull MeetPopView layoutMeetPop, @NonNull LinearLayout llDisciplineCommittee,
            @NonNull LinearLayout llFollowContainer, @NonNull LinearLayout llFollowedContainer,
            @NonNull LottieAnimationView lotMeetingVisitAct,
            @NonNull LottieAnimationView lottieLikeMe, @NonNull CUsrSchoolItemBinding meAuthSchool,
            @NonNull TextView newSeeMeCount, @NonNull RelativeLayout rlAvatarArea,
            @NonNull RelativeLayout rlSeeMeContainer, @NonNull RelativeLayout rlSeeMeCountArea,
            @NonNull RelativeLayout rlSeeMeEntrance, @NonNull RelativeLayout rlSeeMeEntranceNew,
            @NonNull HorizontalRecyclerview rvOperationConfig, @NonNull TextView seeMeCount,
            @NonNull TextView seeMeCountNew, @NonNull TextView seeMeCountText,
            @NonNull TextView seeMeCountTextNew, @NonNull RingAvatarView avatarView,
            @NonNull RingAvatarView userAvatarView, @NonNull RingAvatarView avatarView2,
            @NonNull RingAvatarView avatarView3, @NonNull RingAvatarView mateAvatarView,
            @NonNull RelativeLayout soulmateSpaceLayout, @NonNull View split1, @NonNull View split2,
            @NonNull TextView tvPlus, @NonNull RiseNumberTextView tvScrollNum,
            @NonNull TextView tvSoulmateSpace, @NonNull ConstraintLayout userFollowLayout) {
        this.rootView = rootView;
        this.cUsrHideRecordContainer = cUsrHideRecordContainer;
        this.cUsrHideRecordContent = cUsrHideRecordContent;
        this.cUsrHideRecordText = cUsrHideRecordText;
        this.csDisciplineCommittee = csDisciplineCommittee;
        this.disciplineCommitteeIcon = disciplineCommitteeIcon;
        this.flAvatar = flAvatar;
        this.flAvatar2 = flAvatar2;
        this.flAvatar3 = flAvatar3;
        this.followCount = followCount;
        this.followCountText = followCountText;
        this.followedCount = followedCount;
        this.followedCountText = followedCountText;
        this.ivAvatar = ivAvatar;
        this.ivAvatar2 = ivAvatar2;
        this.ivAvatar3 = ivAvatar3;
        this.layoutMeetPop = layoutMeetPop;
        this.llDisciplineCommittee = llDisciplineCommittee;
        this.llFollowContainer = llFollowContainer;
        this.llFollowedContainer = llFollowedContainer;
        this.lotMeetingVisitAct = lotMeetingVisitAct;
        this.lottieLikeMe = lottieLikeMe;
        this.meAuthSchool = meAuthSchool;
        this.newSeeMeCount = newSeeMeCount;
        this.rlAvatarArea = rlAvatarArea;
        this.rlSeeMeContainer = rlSeeMeContainer;
        this.rlSeeMeCountArea = rlSeeMeCountArea;
        this.rlSeeMeEntrance = rlSeeMeEntrance;
        this.rlSeeMeEntranceNew = rlSeeMeEntranceNew;
        this.rvOperationConfig = rvOperationConfig;
        this.seeMeCount = seeMeCount;
        this.seeMeCountNew = seeMeCountNew;
        this.seeMeCountText = seeMeCountText;
        this.seeMeCountTextNew = seeMeCountTextNew;
        this.avatarView = avatarView;
        this.userAvatarView = userAvatarView;
        this.avatarView2 = avatarView2;
        this.avatarView3 = avatarView3;
        this.mateAvatarView = mateAvatarView;
        this.soulmateSpaceLayout = soulmateSpaceLayout;
        this.split1 = split1;
        this.split2 = split2;
        this.tvPlus = tvPlus;
        this.tvScrollNum = tvScrollNum;
        this.tvSoulmateSpace = tvSoulmateSpace;
        this.userFollowLayout = userFollowLayout;
    }

    /**
     * Returns the view that was passed to bind, which is the inflated root when the binding comes
     * from inflate.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no layout params are generated for the root and it stays
     * detached until the caller adds it.
     */
    @NonNull
    public static CUsrUserhomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrUserhomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can create the root's layout params from it;
        // attachToRoot stays false so that attaching happens in one place, just below.
        View root = inflater.inflate(R.layout.c_usr_userhome_header_view, parent, false);
        // Attaching after inflation means bind sees the same root in both cases; a true flag
        // requires a non-null parent, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves ids in the order the constructor takes them. The first missing id ends the search,
     * so a later absent id is only reported once the earlier one is back in the layout. Works on
     * the view it is given and does no inflation itself.
     */
    @NonNull
    public static CUsrUserhomeHeaderViewBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by resource name.
        int id;
        // Breaking out of this labelled block is the only way to reach the throw below; the
        // success path returns from inside it.
        missingId: {
            // Every lookup searches the whole tree under rootView but never matches rootView
            // itself, so an id that appears twice resolves to the first match in child order.
            id = R.id.c_usr_hide_record_container;
            // findChildViewById is generic, so its result is cast to the variable's type on
            // assignment; a view of another class under this id throws ClassCastException instead
            // of being reported as missing.
            ConstraintLayout cUsrHideRecordContainer = ViewBindings.findChildViewById(rootView, id);
            if (cUsrHideRecordContainer == null) {
                break missingId;
            }

            id = R.id.c_usr_hide_record_content;
            TextView cUsrHideRecordContent = ViewBindings.findChildViewById(rootView, id);
            if (cUsrHideRecordContent == null) {
                break missingId;
            }

            id = R.id.c_usr_hide_record_text;
            TextView cUsrHideRecordText = ViewBindings.findChildViewById(rootView, id);
            if (cUsrHideRecordText == null) {
                break missingId;
            }

            id = R.id.cs_discipline_committee;
            ConstraintLayout csDisciplineCommittee = ViewBindings.findChildViewById(rootView, id);
            if (csDisciplineCommittee == null) {
                break missingId;
            }

            id = R.id.discipline_committee_icon;
            // The layout must declare a MateImageView, or a subtype, under this id; a plain
            // ImageView here fails the assignment cast.
            MateImageView disciplineCommitteeIcon = ViewBindings.findChildViewById(rootView, id);
            if (disciplineCommitteeIcon == null) {
                break missingId;
            }

            // These ids are camelCase while most neighbours are snake_case. The R.id names must be
            // used exactly as declared in the layout.
            id = R.id.flAvatar;
            FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
            if (flAvatar == null) {
                break missingId;
            }

            id = R.id.flAvatar2;
            FrameLayout flAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (flAvatar2 == null) {
                break missingId;
            }

            id = R.id.flAvatar3;
            FrameLayout flAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (flAvatar3 == null) {
                break missingId;
            }

            id = R.id.follow_count;
            TextView followCount = ViewBindings.findChildViewById(rootView, id);
            if (followCount == null) {
                break missingId;
            }

            id = R.id.follow_count_text;
            TextView followCountText = ViewBindings.findChildViewById(rootView, id);
            if (followCountText == null) {
                break missingId;
            }

            // follow_count and followed_count are separate ids, each with its own text view, and
            // all four are required.
            id = R.id.followed_count;
            TextView followedCount = ViewBindings.findChildViewById(rootView, id);
            if (followedCount == null) {
                break missingId;
            }

            id = R.id.followed_count_text;
            TextView followedCountText = ViewBindings.findChildViewById(rootView, id);
            if (followedCountText == null) {
                break missingId;
            }

            // Each ivAvatar id is searched for from the root, not inside the matching flAvatar
            // frame, so bind does not check how the layout nests them.
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivAvatar2;
            ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar2 == null) {
                break missingId;
            }

            id = R.id.ivAvatar3;
            ImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar3 == null) {
                break missingId;
            }

            id = R.id.layout_meet_pop;
            // The view under layout_meet_pop must be a MeetPopView for this assignment to succeed.
            MeetPopView layoutMeetPop = ViewBindings.findChildViewById(rootView, id);
            if (layoutMeetPop == null) {
                break missingId;
            }

            id = R.id.ll_discipline_committee;
            LinearLayout llDisciplineCommittee = ViewBindings.findChildViewById(rootView, id);
            if (llDisciplineCommittee == null) {
                break missingId;
            }

            id = R.id.ll_follow_container;
            LinearLayout llFollowContainer = ViewBindings.findChildViewById(rootView, id);
            if (llFollowContainer == null) {
                break missingId;
            }

            id = R.id.ll_followed_container;
            LinearLayout llFollowedContainer = ViewBindings.findChildViewById(rootView, id);
            if (llFollowedContainer == null) {
                break missingId;
            }

            id = R.id.lot_meeting_visit_act;
            // Both animation ids must hold LottieAnimationView instances; any other view class
            // under either id fails the assignment cast.
            LottieAnimationView lotMeetingVisitAct = ViewBindings.findChildViewById(rootView, id);
            if (lotMeetingVisitAct == null) {
                break missingId;
            }

            id = R.id.lottie_like_me;
            LottieAnimationView lottieLikeMe = ViewBindings.findChildViewById(rootView, id);
            if (lottieLikeMe == null) {
                break missingId;
            }

            id = R.id.me_auth_school;
            // Fetched first as a plain View so that a missing include root is reported through
            // missingId under this id, before the nested binding is built.
            View meAuthSchool = ViewBindings.findChildViewById(rootView, id);
            if (meAuthSchool == null) {
                break missingId;
            }
            // If the nested bind throws for one of its own children, that exception leaves this
            // method directly and the missingId message below is never built.
            CUsrSchoolItemBinding binding_meAuthSchool = CUsrSchoolItemBinding.bind(meAuthSchool);

            id = R.id.new_see_me_count;
            TextView newSeeMeCount = ViewBindings.findChildViewById(rootView, id);
            if (newSeeMeCount == null) {
                break missingId;
            }

            id = R.id.rl_avatar_area;
            RelativeLayout rlAvatarArea = ViewBindings.findChildViewById(rootView, id);
            if (rlAvatarArea == null) {
                break missingId;
            }

            id = R.id.rl_see_me_container;
            RelativeLayout rlSeeMeContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlSeeMeContainer == null) {
                break missingId;
            }

            id = R.id.rlSeeMeCountArea;
            RelativeLayout rlSeeMeCountArea = ViewBindings.findChildViewById(rootView, id);
            if (rlSeeMeCountArea == null) {
                break missingId;
            }

            // The original and the _new entrance containers, and the count views of both, are all
            // required, so every one of them must be present in the layout for bind to succeed.
            id = R.id.rl_see_me_entrance;
            RelativeLayout rlSeeMeEntrance = ViewBindings.findChildViewById(rootView, id);
            if (rlSeeMeEntrance == null) {
                break missingId;
            }

            id = R.id.rl_see_me_entrance_new;
            RelativeLayout rlSeeMeEntranceNew = ViewBindings.findChildViewById(rootView, id);
            if (rlSeeMeEntranceNew == null) {
                break missingId;
            }

            id = R.id.rv_operation_config;
            // The layout must use HorizontalRecyclerview under rv_operation_config; a plain
            // RecyclerView there fails the assignment cast.
            HorizontalRecyclerview rvOperationConfig = ViewBindings.findChildViewById(rootView, id);
            if (rvOperationConfig == null) {
                break missingId;
            }

            id = R.id.see_me_count;
            TextView seeMeCount = ViewBindings.findChildViewById(rootView, id);
            if (seeMeCount == null) {
                break missingId;
            }

            id = R.id.see_me_count_new;
            TextView seeMeCountNew = ViewBindings.findChildViewById(rootView, id);
            if (seeMeCountNew == null) {
                break missingId;
            }

            id = R.id.see_me_count_text;
            TextView seeMeCountText = ViewBindings.findChildViewById(rootView, id);
            if (seeMeCountText == null) {
                break missingId;
            }

            id = R.id.see_me_count_text_new;
            TextView seeMeCountTextNew = ViewBindings.findChildViewById(rootView, id);
            if (seeMeCountTextNew == null) {
                break missingId;
            }

            // R.id.soulAvatar fills avatarView, and the next lookup, R.id.soul_avatar, fills
            // userAvatarView. The two ids differ only in spelling style, so renaming either one in
            // the layout means updating the matching line here.
            id = R.id.soulAvatar;
            RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.soul_avatar;
            RingAvatarView userAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (userAvatarView == null) {
                break missingId;
            }

            id = R.id.soulAvatar2;
            RingAvatarView avatarView2 = ViewBindings.findChildViewById(rootView, id);
            if (avatarView2 == null) {
                break missingId;
            }

            id = R.id.soulAvatar3;
            RingAvatarView avatarView3 = ViewBindings.findChildViewById(rootView, id);
            if (avatarView3 == null) {
                break missingId;
            }

            // mateAvatarView comes from R.id.soulmate_avatar.
            id = R.id.soulmate_avatar;
            RingAvatarView mateAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (mateAvatarView == null) {
                break missingId;
            }

            id = R.id.soulmate_space_layout;
            RelativeLayout soulmateSpaceLayout = ViewBindings.findChildViewById(rootView, id);
            if (soulmateSpaceLayout == null) {
                break missingId;
            }

            id = R.id.split1;
            // Typed as View, so any view class under split1 or split2 passes; only a missing view
            // makes these lookups fail.
            View split1 = ViewBindings.findChildViewById(rootView, id);
            if (split1 == null) {
                break missingId;
            }

            id = R.id.split2;
            View split2 = ViewBindings.findChildViewById(rootView, id);
            if (split2 == null) {
                break missingId;
            }

            id = R.id.tvPlus;
            TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
            if (tvPlus == null) {
                break missingId;
            }

            id = R.id.tv_scroll_num;
            // A plain TextView under tv_scroll_num fails the cast; the layout must declare a
            // RiseNumberTextView.
            RiseNumberTextView tvScrollNum = ViewBindings.findChildViewById(rootView, id);
            if (tvScrollNum == null) {
                break missingId;
            }

            id = R.id.tv_soulmate_space;
            TextView tvSoulmateSpace = ViewBindings.findChildViewById(rootView, id);
            if (tvSoulmateSpace == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means every required id was
            // found.
            id = R.id.user_follow_layout;
            ConstraintLayout userFollowLayout = ViewBindings.findChildViewById(rootView, id);
            if (userFollowLayout == null) {
                break missingId;
            }

            // The root cast runs only after every lookup has passed, so a missing view is reported
            // before a wrong root type, which shows up as ClassCastException instead.
            return new CUsrUserhomeHeaderViewBinding((LinearLayout) rootView,
                    cUsrHideRecordContainer, cUsrHideRecordContent, cUsrHideRecordText,
                    csDisciplineCommittee, disciplineCommitteeIcon, flAvatar, flAvatar2, flAvatar3,
                    followCount, followCountText, followedCount, followedCountText,
                    ivAvatar, ivAvatar2, ivAvatar3, layoutMeetPop, llDisciplineCommittee,
                    llFollowContainer, llFollowedContainer, lotMeetingVisitAct, lottieLikeMe,
                    binding_meAuthSchool, newSeeMeCount, rlAvatarArea, rlSeeMeContainer,
                    rlSeeMeCountArea, rlSeeMeEntrance, rlSeeMeEntranceNew, rvOperationConfig,
                    seeMeCount, seeMeCountNew, seeMeCountText, seeMeCountTextNew, avatarView,
                    userAvatarView, avatarView2, avatarView3, mateAvatarView, soulmateSpaceLayout, split1,
                    split2, tvPlus, tvScrollNum, tvSoulmateSpace, userFollowLayout);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message,
        // and it runs only on failure.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get a plain NullPointerException rather than a dedicated type, so code that
        // wants to handle a missing view has to catch that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

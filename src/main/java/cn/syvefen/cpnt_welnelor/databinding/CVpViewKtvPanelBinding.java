/*
 * Inflates or wraps the c_vp_view_ktv_panel layout and stores each of its required views in a
 * final field, so callers reach them through this object instead of repeated findViewById calls.
 * Both inflate overloads inflate the layout and hand its root to bind. bind looks up each required
 * id in a fixed order and builds the object only when every lookup succeeds. The nested
 * lyric-empty panel is found by its include id and passed to CVpViewLyricEmptyBinding.bind, so
 * that binding's lookups run as part of this one. The first missing view stops binding with a
 * NullPointerException that names its id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.KtvAvatarBoardLayout;
import cn.syvefen.cpnt_welnelor.widget.KtvChallengeProgressBar;
import cn.syvefen.cpnt_welnelor.widget.ktv.KtvAudioRecordView;
import cn.syvefen.cpnt_welnelor.widget.ktv.KtvDynamicNumImageView;
import cn.syvefen.cpnt_welnelor.widget.ktv.KtvMusicalNoteView;
import cn.syvefen.cpnt_welnelor.widget.ktv.KtvRecommendView;
import cn.syvefen.cpnt_welnelor.widget.ktv.KtvScoreShowView;
import cn.syvefen.cpnt_welnelor.widget.ktvPitch.RingPitchView;
import cn.syvefen.cpnt_welnelor.widget.lrc.LyricView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Every field is final and set only by the private constructor. The references therefore stay
 * fixed for the life of this object and never follow views that are later added to or replaced in
 * the hierarchy.
 */
public final class CVpViewKtvPanelBinding implements ViewBinding {
    /**
     * The view that bind received, cast to ConstraintLayout and returned by getRoot. contentLayout
     * holds this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final KtvAvatarBoardLayout avatarBoardLayout;

    /**
     * Typed as plain View, so only View methods are available through this field unless the caller
     * casts it.
     */
    @NonNull
    public final View bgKtvPitch;

    @NonNull
    public final LottieAnimationView btnChooseSong;

    @NonNull
    public final ImageView btnChooseSongBig;

    @NonNull
    public final TextView btnSoundEffect;

    /**
     * This is not a child lookup: bind casts the root itself, so contentLayout is the same object
     * as rootView and getRoot().
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView challengePbName;

    @NonNull
    public final TextView challengePbValue;

    @NonNull
    public final LottieAnimationView challengeStateView;

    @NonNull
    public final LottieAnimationView challengeSuccessView;

    /**
     * A ConstraintLayout Group helper. Changing its visibility or elevation applies that change to
     * every view it references, so one call shows or hides those views together.
     */
    @NonNull
    public final Group challengeValueView;

    @NonNull
    public final ImageView iconTotalScore;

    @NonNull
    public final ImageView imgKtvBg;

    @NonNull
    public final ImageView imgKtvLight;

    @NonNull
    public final ImageView imgKtvPlatform;

    @NonNull
    public final TextView ivIconPendant;

    @NonNull
    public final ImageView ivNew;

    @NonNull
    public final ImageView ivRankFlag;

    /**
     * Also held as plain View, like bgKtvPitch, whatever class the layout actually uses for it.
     */
    @NonNull
    public final View ivSingerAvatar;

    @NonNull
    public final KtvMusicalNoteView ktvNoteView;

    @NonNull
    public final KtvChallengeProgressBar ktvPbView;

    @NonNull
    public final RingPitchView ktvPitch;

    @NonNull
    public final KtvRecommendView ktvRecommendView;

    @NonNull
    public final KtvAudioRecordView ktvRecordView;

    @NonNull
    public final LottieAnimationView lightAnimView;

    /**
     * A nested binding, not a single view. It is reached through the include id lyricEmptyView,
     * and its text views are read as fields of this object, for example lyricEmpty.tvLyricTitle.
     */
    @NonNull
    public final CVpViewLyricEmptyBinding lyricEmpty;

    @NonNull
    public final LyricView lyricView;

    @NonNull
    public final KtvDynamicNumImageView numImageView;

    /**
     * Another Group helper, like challengeValueView. Its visibility changes apply to all the views
     * it references.
     */
    @NonNull
    public final Group pitchView;

    @NonNull
    public final TextView progressView;

    @NonNull
    public final KtvScoreShowView scoreView;

    @NonNull
    public final TextView songName;

    @NonNull
    public final LottieAnimationView songNameLottie;

    @NonNull
    public final TextView songSingerName;

    @NonNull
    public final RingAvatarView supportAvatar;

    @NonNull
    public final ConstraintLayout supportContainer;

    @NonNull
    public final RingAvatarView topSupportAvatar;

    @NonNull
    public final ConstraintLayout topSupportContainer;

    @NonNull
    public final TextView topSupportValue;

    @NonNull
    public final LinearLayout totalScore;

    @NonNull
    public final TextView tvLeaderTips;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final TextView tvSingTogether;

    @NonNull
    public final TextView tvSingerName;

    @NonNull
    public final TextView tvSupportValue;

    /**
     * The stub must still be in the tree when bind runs. ViewStub.inflate removes the stub from
     * its parent, so binding a hierarchy whose stub was already inflated finds no view for this id
     * unless the inflated view carries that id. After inflation, this field still points at the
     * detached stub.
     */
    @NonNull
    public final ViewStub vsGuest;

    private CVpViewKtvPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull KtvAvatarBoardLayout avatarBoardLayout, @NonNull View bgKtvPitch,
            @NonNull LottieAnimationView btnChooseSong, @NonNull ImageView btnChooseSongBig,
            @NonNull TextView btnSoundEffect, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView challengePbName, @NonNull TextView challengePbValue,
            @NonNull LottieAnimationView challengeStateView,
            @NonNull LottieAnimationView challengeSuccessView, @NonNull Group challengeValueView,
            @NonNull ImageView iconTotalScore, @NonNull ImageView imgKtvBg,
            @NonNull ImageView imgKtvLight, @NonNull ImageView imgKtvPlatform,
            @NonNull TextView ivIconPendant, @NonNull ImageView ivNew, @NonNull ImageView ivRankFlag,
            @NonNull View ivSingerAvatar, @NonNull KtvMusicalNoteView ktvNoteView,
            @NonNull KtvChallengeProgressBar ktvPbView, @NonNull RingPitchView ktvPitch,
            @NonNull KtvRecommendView ktvRecommendView, @NonNull KtvAudioRecordView ktvRecordView,
            @NonNull LottieAnimationView lightAnimView,
            @NonNull CVpViewLyricEmptyBinding lyricEmpty, @NonNull LyricView lyricView,
            @NonNull KtvDynamicNumImageView numImageView, @NonNull Group pitchView,
            @NonNull TextView progressView, @NonNull KtvScoreShowView scoreView,
            @NonNull TextView songName, @NonNull LottieAnimationView songNameLottie,
            @NonNull TextView songSingerName, @NonNull RingAvatarView supportAvatar,
            @NonNull ConstraintLayout supportContainer, @NonNull RingAvatarView topSupportAvatar,
            @NonNull ConstraintLayout topSupportContainer, @NonNull TextView topSupportValue,
            @NonNull LinearLayout totalScore, @NonNull TextView tvLeaderTips,
            @NonNull TextView tvRetry, @NonNull TextView tvSingTogether,
            @NonNull TextView tvSingerName, @NonNull TextView tvSupportValue,
            @NonNull ViewStub vsGuest) {
        this.rootView = rootView;
        this.avatarBoardLayout = avatarBoardLayout;
        this.bgKtvPitch = bgKtvPitch;
        this.btnChooseSong = btnChooseSong;
        this.btnChooseSongBig = btnChooseSongBig;
        this.btnSoundEffect = btnSoundEffect;
        this.contentLayout = contentLayout;
        this.challengePbName = challengePbName;
        this.challengePbValue = challengePbValue;
        this.challengeStateView = challengeStateView;
        this.challengeSuccessView = challengeSuccessView;
        this.challengeValueView = challengeValueView;
        this.iconTotalScore = iconTotalScore;
        this.imgKtvBg = imgKtvBg;
        this.imgKtvLight = imgKtvLight;
        this.imgKtvPlatform = imgKtvPlatform;
        this.ivIconPendant = ivIconPendant;
        this.ivNew = ivNew;
        this.ivRankFlag = ivRankFlag;
        this.ivSingerAvatar = ivSingerAvatar;
        this.ktvNoteView = ktvNoteView;
        this.ktvPbView = ktvPbView;
        this.ktvPitch = ktvPitch;
        this.ktvRecommendView = ktvRecommendView;
        this.ktvRecordView = ktvRecordView;
        this.lightAnimView = lightAnimView;
        this.lyricEmpty = lyricEmpty;
        this.lyricView = lyricView;
        this.numImageView = numImageView;
        this.pitchView = pitchView;
        this.progressView = progressView;
        this.scoreView = scoreView;
        this.songName = songName;
        this.songNameLottie = songNameLottie;
        this.songSingerName = songSingerName;
        this.supportAvatar = supportAvatar;
        this.supportContainer = supportContainer;
        this.topSupportAvatar = topSupportAvatar;
        this.topSupportContainer = topSupportContainer;
        this.topSupportValue = topSupportValue;
        this.totalScore = totalScore;
        this.tvLeaderTips = tvLeaderTips;
        this.tvRetry = tvRetry;
        this.tvSingTogether = tvSingTogether;
        this.tvSingerName = tvSingerName;
        this.tvSupportValue = tvSupportValue;
        this.vsGuest = vsGuest;
    }

    /**
     * Returns the same root that bind received. When inflate attached it, this is the child that
     * was added to parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a
     * container. Whoever adds getRoot() to a ViewGroup later supplies the params.
     */
    @NonNull
    public static CVpViewKtvPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or parent.addView throws
     * NullPointerException. When it is false, parent is used only to build the root's
     * LayoutParams.
     */
    @NonNull
    public static CVpViewKtvPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching. With true, LayoutInflater returns the
        // parent instead of the inflated root, and bind needs the layout's own root.
        View root = inflater.inflate(R.layout.c_vp_view_ktv_panel, parent, false);
        // Attaching manually keeps root as the inflated view. addView(View) places it after the
        // parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches from root downward, so it sees the same subtree whether or not root was
        // attached above.
        return bind(root);
    }

    /**
     * Accepts any already inflated view, such as one from an include or a list item. rootView must
     * be a ConstraintLayout containing every required id, and each call returns a new binding over
     * the same views.
     */
    @NonNull
    public static CVpViewKtvPanelBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup being tried. After a break, it therefore names the first view
        // found missing, and the error path below reports that id.
        int id;
        // A failed lookup breaks out of this labelled block to the error path after it. Reaching
        // the return inside means every lookup and the nested bind succeeded.
        missingId: {
            id = R.id.avatarBoardLayout;
            // findChildViewById searches beneath rootView rather than matching rootView itself.
            // Its generic result is cast at this assignment, so a view that has this id but a
            // different class throws ClassCastException here instead of counting as missing.
            KtvAvatarBoardLayout avatarBoardLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarBoardLayout == null) {
                break missingId;
            }

            id = R.id.bgKtvPitch;
            View bgKtvPitch = ViewBindings.findChildViewById(rootView, id);
            if (bgKtvPitch == null) {
                break missingId;
            }

            id = R.id.btnChooseSong;
            LottieAnimationView btnChooseSong = ViewBindings.findChildViewById(rootView, id);
            if (btnChooseSong == null) {
                break missingId;
            }

            id = R.id.btnChooseSongBig;
            ImageView btnChooseSongBig = ViewBindings.findChildViewById(rootView, id);
            if (btnChooseSongBig == null) {
                break missingId;
            }

            id = R.id.btnSoundEffect;
            TextView btnSoundEffect = ViewBindings.findChildViewById(rootView, id);
            if (btnSoundEffect == null) {
                break missingId;
            }

            // The root is cast in place, not looked up. This cast runs after the first five
            // lookups, so a root that is not a ConstraintLayout throws ClassCastException here
            // even if later ids are also missing.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.challengePbName;
            ImageView challengePbName = ViewBindings.findChildViewById(rootView, id);
            if (challengePbName == null) {
                break missingId;
            }

            id = R.id.challengePbValue;
            TextView challengePbValue = ViewBindings.findChildViewById(rootView, id);
            if (challengePbValue == null) {
                break missingId;
            }

            id = R.id.challengeStateView;
            LottieAnimationView challengeStateView = ViewBindings.findChildViewById(rootView, id);
            if (challengeStateView == null) {
                break missingId;
            }

            id = R.id.challengeSuccessView;
            LottieAnimationView challengeSuccessView = ViewBindings.findChildViewById(rootView, id);
            if (challengeSuccessView == null) {
                break missingId;
            }

            id = R.id.challengeValueView;
            Group challengeValueView = ViewBindings.findChildViewById(rootView, id);
            if (challengeValueView == null) {
                break missingId;
            }

            id = R.id.iconTotalScore;
            ImageView iconTotalScore = ViewBindings.findChildViewById(rootView, id);
            if (iconTotalScore == null) {
                break missingId;
            }

            id = R.id.imgKtvBg;
            ImageView imgKtvBg = ViewBindings.findChildViewById(rootView, id);
            if (imgKtvBg == null) {
                break missingId;
            }

            id = R.id.imgKtvLight;
            ImageView imgKtvLight = ViewBindings.findChildViewById(rootView, id);
            if (imgKtvLight == null) {
                break missingId;
            }

            id = R.id.imgKtvPlatform;
            ImageView imgKtvPlatform = ViewBindings.findChildViewById(rootView, id);
            if (imgKtvPlatform == null) {
                break missingId;
            }

            id = R.id.ivIconPendant;
            TextView ivIconPendant = ViewBindings.findChildViewById(rootView, id);
            if (ivIconPendant == null) {
                break missingId;
            }

            id = R.id.ivNew;
            ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
            if (ivNew == null) {
                break missingId;
            }

            id = R.id.ivRankFlag;
            ImageView ivRankFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivRankFlag == null) {
                break missingId;
            }

            id = R.id.ivSingerAvatar;
            View ivSingerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivSingerAvatar == null) {
                break missingId;
            }

            id = R.id.ktvNoteView;
            KtvMusicalNoteView ktvNoteView = ViewBindings.findChildViewById(rootView, id);
            if (ktvNoteView == null) {
                break missingId;
            }

            id = R.id.ktvPbView;
            KtvChallengeProgressBar ktvPbView = ViewBindings.findChildViewById(rootView, id);
            if (ktvPbView == null) {
                break missingId;
            }

            id = R.id.ktvPitch;
            RingPitchView ktvPitch = ViewBindings.findChildViewById(rootView, id);
            if (ktvPitch == null) {
                break missingId;
            }

            id = R.id.ktvRecommendView;
            KtvRecommendView ktvRecommendView = ViewBindings.findChildViewById(rootView, id);
            if (ktvRecommendView == null) {
                break missingId;
            }

            id = R.id.ktvRecordView;
            KtvAudioRecordView ktvRecordView = ViewBindings.findChildViewById(rootView, id);
            if (ktvRecordView == null) {
                break missingId;
            }

            id = R.id.lightAnimView;
            LottieAnimationView lightAnimView = ViewBindings.findChildViewById(rootView, id);
            if (lightAnimView == null) {
                break missingId;
            }

            // The include tag's id replaces the id of the included layout's root, so the
            // lyric-empty root is found under lyricEmptyView. The nested binding then treats that
            // view as its own root.
            id = R.id.lyricEmptyView;
            View lyricEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (lyricEmptyView == null) {
                break missingId;
            }
            // The nested bind casts this view to LinearLayout and runs its own id checks. A
            // missing text view inside the include throws from there, naming that id, before the
            // remaining lookups here run.
            CVpViewLyricEmptyBinding lyricEmpty = CVpViewLyricEmptyBinding.bind(lyricEmptyView);

            id = R.id.lyricView;
            LyricView lyricView = ViewBindings.findChildViewById(rootView, id);
            if (lyricView == null) {
                break missingId;
            }

            id = R.id.numImageView;
            KtvDynamicNumImageView numImageView = ViewBindings.findChildViewById(rootView, id);
            if (numImageView == null) {
                break missingId;
            }

            id = R.id.pitchView;
            Group pitchView = ViewBindings.findChildViewById(rootView, id);
            if (pitchView == null) {
                break missingId;
            }

            id = R.id.progressView;
            TextView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.scoreView;
            KtvScoreShowView scoreView = ViewBindings.findChildViewById(rootView, id);
            if (scoreView == null) {
                break missingId;
            }

            id = R.id.songName;
            TextView songName = ViewBindings.findChildViewById(rootView, id);
            if (songName == null) {
                break missingId;
            }

            id = R.id.songNameLottie;
            LottieAnimationView songNameLottie = ViewBindings.findChildViewById(rootView, id);
            if (songNameLottie == null) {
                break missingId;
            }

            id = R.id.songSingerName;
            TextView songSingerName = ViewBindings.findChildViewById(rootView, id);
            if (songSingerName == null) {
                break missingId;
            }

            id = R.id.supportAvatar;
            RingAvatarView supportAvatar = ViewBindings.findChildViewById(rootView, id);
            if (supportAvatar == null) {
                break missingId;
            }

            id = R.id.supportContainer;
            ConstraintLayout supportContainer = ViewBindings.findChildViewById(rootView, id);
            if (supportContainer == null) {
                break missingId;
            }

            id = R.id.topSupportAvatar;
            RingAvatarView topSupportAvatar = ViewBindings.findChildViewById(rootView, id);
            if (topSupportAvatar == null) {
                break missingId;
            }

            id = R.id.topSupportContainer;
            ConstraintLayout topSupportContainer = ViewBindings.findChildViewById(rootView, id);
            if (topSupportContainer == null) {
                break missingId;
            }

            id = R.id.topSupportValue;
            TextView topSupportValue = ViewBindings.findChildViewById(rootView, id);
            if (topSupportValue == null) {
                break missingId;
            }

            id = R.id.totalScore;
            LinearLayout totalScore = ViewBindings.findChildViewById(rootView, id);
            if (totalScore == null) {
                break missingId;
            }

            id = R.id.tvLeaderTips;
            TextView tvLeaderTips = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaderTips == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            id = R.id.tvSingTogether;
            TextView tvSingTogether = ViewBindings.findChildViewById(rootView, id);
            if (tvSingTogether == null) {
                break missingId;
            }

            id = R.id.tvSingerName;
            TextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
            if (tvSingerName == null) {
                break missingId;
            }

            id = R.id.tvSupportValue;
            TextView tvSupportValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSupportValue == null) {
                break missingId;
            }

            id = R.id.vsGuest;
            ViewStub vsGuest = ViewBindings.findChildViewById(rootView, id);
            if (vsGuest == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. Many share a type such
            // as TextView or ImageView, so swapping two of them would still compile but would
            // store each view in the other's field.
            return new CVpViewKtvPanelBinding((ConstraintLayout) rootView, avatarBoardLayout,
                    bgKtvPitch, btnChooseSong, btnChooseSongBig, btnSoundEffect, contentLayout,
                    challengePbName, challengePbValue, challengeStateView, challengeSuccessView,
                    challengeValueView, iconTotalScore, imgKtvBg, imgKtvLight, imgKtvPlatform,
                    ivIconPendant, ivNew, ivRankFlag, ivSingerAvatar, ktvNoteView, ktvPbView,
                    ktvPitch, ktvRecommendView, ktvRecordView, lightAnimView, lyricEmpty, lyricView,
                    numImageView, pitchView, progressView, scoreView, songName, songNameLottie,
                    songSingerName, supportAvatar, supportContainer, topSupportAvatar,
                    topSupportContainer, topSupportValue, totalScore, tvLeaderTips, tvRetry,
                    tvSingTogether, tvSingerName, tvSupportValue, vsGuest);
        }
        // Reached only after a break, with id still set to the failed lookup. For example, if
        // ktvPitch is absent, getResourceName returns the full package:id/ktvPitch name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException because a required view is null. It aborts binding, so no
        // partially filled object ever escapes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

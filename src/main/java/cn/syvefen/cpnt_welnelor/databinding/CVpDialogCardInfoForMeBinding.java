/*
 * Binds the views of the c_vp_dialog_card_info_for_me layout to typed final fields, including a
 * nested CVpLayoutCardMeLevelInfoBinding for the included block with id constant_level. inflate
 * creates the tree and passes its root to bind. bind makes twenty id lookups in order, binds the
 * included block as soon as it is found, and throws naming the first id that is missing. The root
 * is used twice, as getRoot's result and as rootContent, so both refer to one ConstraintLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.quarolor.slplayer.slgift.SLNGiftView;

public final class CVpDialogCardInfoForMeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final Space anchor;
    @NonNull
    public final Space anchor2;
    @NonNull
    public final Space anchorSvga;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final TextView btnCloseMicro;
    @NonNull
    public final TextView btnSendGift;
    /**
     * A nested binding rather than a view. Its own views are resolved by
     * CVpLayoutCardMeLevelInfoBinding.bind from the view with id constant_level.
     */
    @NonNull
    public final CVpLayoutCardMeLevelInfoBinding levelInfo;
    @NonNull
    public final RingAvatarView cpAvatar;
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final ImageView ivCardTopBg;
    @NonNull
    public final ImageView ivLevelGuardTip;
    @NonNull
    public final ImageView levelBg;
    @NonNull
    public final NestedScrollView nestedScroll;
    @NonNull
    public final RecyclerView picScreen;
    /**
     * The same object that getRoot returns; bind casts rootView for both.
     */
    @NonNull
    public final ConstraintLayout rootContent;
    @NonNull
    public final ImageView songList;
    @NonNull
    public final SVGAImageView svgaCpBg;
    @NonNull
    public final TextView tvNoGift;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final SLNGiftView videoPlayer;

    /**
     * Private; bind supplies every argument only after its checks pass, and it passes rootView as
     * both rootLayout and rootContent.
     */
    private CVpDialogCardInfoForMeBinding(@NonNull ConstraintLayout rootLayout, @NonNull Space anchor, @NonNull Space anchor2, @NonNull Space anchorSvga, @NonNull LinearLayout bottomContainer, @NonNull TextView btnCloseMicro, @NonNull TextView btnSendGift, @NonNull CVpLayoutCardMeLevelInfoBinding levelInfo, @NonNull RingAvatarView cpAvatar, @NonNull FrameLayout flAvatar, @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivCardTopBg, @NonNull ImageView ivLevelGuardTip, @NonNull ImageView levelBg, @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView picScreen, @NonNull ConstraintLayout rootContent, @NonNull ImageView songList, @NonNull SVGAImageView svgaCpBg, @NonNull TextView tvNoGift, @NonNull TextView tvUserName, @NonNull SLNGiftView videoPlayer) {
        this.rootLayout = rootLayout;
        this.anchor = anchor;
        this.anchor2 = anchor2;
        this.anchorSvga = anchorSvga;
        this.bottomContainer = bottomContainer;
        this.btnCloseMicro = btnCloseMicro;
        this.btnSendGift = btnSendGift;
        this.levelInfo = levelInfo;
        this.cpAvatar = cpAvatar;
        this.flAvatar = flAvatar;
        this.ivAvatar = ivAvatar;
        this.ivCardTopBg = ivCardTopBg;
        this.ivLevelGuardTip = ivLevelGuardTip;
        this.levelBg = levelBg;
        this.nestedScroll = nestedScroll;
        this.picScreen = picScreen;
        this.rootContent = rootContent;
        this.songList = songList;
        this.svgaCpBg = svgaCpBg;
        this.tvNoGift = tvNoGift;
        this.tvUserName = tvUserName;
        this.videoPlayer = videoPlayer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CVpDialogCardInfoForMeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no LayoutParams from a container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogCardInfoForMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this is the layout's own root; with true, the inflater would
        // return parent, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.c_vp_dialog_card_info_for_me, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogCardInfoForMeBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it identifies the view that could not be
        // found.
        int id;
        // The labeled block lets each failed check jump straight to the shared throw, while a full
        // pass returns from inside the block.
        missingId: {
            // findChildViewById searches below rootView, never rootView itself, and returns null
            // if there is no match.
            id = R.id.anchor;
            Space anchor = ViewBindings.findChildViewById(rootView, id);
            if (anchor == null) {
                break missingId;
            }

            id = R.id.anchor2;
            Space anchor2 = ViewBindings.findChildViewById(rootView, id);
            if (anchor2 == null) {
                break missingId;
            }

            id = R.id.anchorSvga;
            Space anchorSvga = ViewBindings.findChildViewById(rootView, id);
            if (anchorSvga == null) {
                break missingId;
            }

            id = R.id.bottomContainer;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.btnCloseMicro;
            TextView btnCloseMicro = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseMicro == null) {
                break missingId;
            }

            id = R.id.btnSendGift;
            TextView btnSendGift = ViewBindings.findChildViewById(rootView, id);
            if (btnSendGift == null) {
                break missingId;
            }

            // The included layout is found as a plain View by its include id, constant_level, and
            // then wrapped in its own binding.
            id = R.id.constant_level;
            View levelInfo = ViewBindings.findChildViewById(rootView, id);
            if (levelInfo == null) {
                break missingId;
            }
            // Bound before the remaining lookups. If a later lookup fails, this nested binding is
            // thrown away along with everything else, and only the missing id is reported.
            CVpLayoutCardMeLevelInfoBinding binding_levelInfo = CVpLayoutCardMeLevelInfoBinding.bind(levelInfo);

            id = R.id.cpAvatar;
            RingAvatarView cpAvatar = ViewBindings.findChildViewById(rootView, id);
            if (cpAvatar == null) {
                break missingId;
            }

            id = R.id.flAvatar;
            FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
            if (flAvatar == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivCardTopBg;
            ImageView ivCardTopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivCardTopBg == null) {
                break missingId;
            }

            id = R.id.ivLevelGuardTip;
            ImageView ivLevelGuardTip = ViewBindings.findChildViewById(rootView, id);
            if (ivLevelGuardTip == null) {
                break missingId;
            }

            // The layout id is level_bg, while the field is levelBg.
            id = R.id.level_bg;
            ImageView levelBg = ViewBindings.findChildViewById(rootView, id);
            if (levelBg == null) {
                break missingId;
            }

            id = R.id.nestedScroll;
            NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
            if (nestedScroll == null) {
                break missingId;
            }

            id = R.id.picScreen;
            RecyclerView picScreen = ViewBindings.findChildViewById(rootView, id);
            if (picScreen == null) {
                break missingId;
            }

            // No lookup: the root itself becomes rootContent, and this cast requires the root
            // element to be a ConstraintLayout.
            ConstraintLayout rootContent = (ConstraintLayout) rootView;

            // The layout id is song_list, while the field is songList.
            id = R.id.song_list;
            ImageView songList = ViewBindings.findChildViewById(rootView, id);
            if (songList == null) {
                break missingId;
            }

            id = R.id.svgaCpBg;
            SVGAImageView svgaCpBg = ViewBindings.findChildViewById(rootView, id);
            if (svgaCpBg == null) {
                break missingId;
            }

            id = R.id.tvNoGift;
            TextView tvNoGift = ViewBindings.findChildViewById(rootView, id);
            if (tvNoGift == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.videoPlayer;
            SLNGiftView videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            // rootView is passed as rootLayout and, through rootContent, once more, so getRoot()
            // == rootContent holds for every instance.
            return new CVpDialogCardInfoForMeBinding((ConstraintLayout) rootView, anchor, anchor2,
                    anchorSvga, bottomContainer, btnCloseMicro, btnSendGift, binding_levelInfo,
                    cpAvatar, flAvatar, ivAvatar, ivCardTopBg, ivLevelGuardTip, levelBg,
                    nestedScroll, picScreen, rootContent, songList, svgaCpBg, tvNoGift, tvUserName,
                    videoPlayer);
        }
        // Example: if all lookups through picScreen succeed but song_list is absent, id equals
        // R.id.song_list, and that resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

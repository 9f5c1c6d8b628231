/*
 * Binds the views of the c_vp_layout_chat_room_animtion_frame layout, whose root is a
 * ConstraintLayout, to typed final fields. Both inflate overloads end in bind. bind looks up 32
 * child views by id in a fixed order and builds the instance only when every one is found. The
 * first id that finds nothing is turned into its resource name and thrown in a
 * NullPointerException. Once built, the object keeps no other state: callers read the public
 * fields and getRoot directly, and nothing here reassigns them.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.dialog.LevelUpTipsView;
import cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.GiftStormLayout;
import cn.syvefen.cpnt_welnelor.widget.DriftAdvancedNoticeView;
import cn.syvefen.cpnt_welnelor.widget.DriftNoticeView;
import cn.syvefen.cpnt_welnelor.widget.GiftAvatarNoticeView;
import cn.syvefen.cpnt_welnelor.widget.GiftBottomView;
import cn.syvefen.cpnt_welnelor.widget.GiftComboTrackView;
import cn.syvefen.cpnt_welnelor.widget.GiftKeepHitView;
import cn.syvefen.cpnt_welnelor.widget.GiftNoticeView;
import cn.syvefen.cpnt_welnelor.widget.HotBandView;
import cn.syvefen.cpnt_welnelor.widget.LevelUpMsgItem;
import cn.syvefen.cpnt_welnelor.widget.LotteryFloatingNoticeView;
import cn.syvefen.cpnt_welnelor.widget.MarqueeNoticeView;
import cn.syvefen.cpnt_welnelor.widget.RewardTopOneView;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.slplayer.slgift.SLNGiftView;
import com.syvefen.ringgift.view.BalloonLayout;

/**
 * Instances come only from bind, because the constructor is private, so every field below is
 * non-null once an object is handed out.
 */
public final class CVpLayoutChatRoomAnimtionFrameBinding implements ViewBinding {
  /**
   * The layout root itself, which is not found by id but taken from bind's argument by a cast;
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout animFrameLayout;

  @NonNull
  public final SLNGiftView animView;

  @NonNull
  public final GiftKeepHitView comboActionView;

  @NonNull
  public final View createRoomGiftBg;

  /**
   * Group and Guideline fields are ConstraintLayout helpers: a Group applies visibility to the
   * views it references, and a Guideline only positions other views. bind still requires both
   * kinds like any visible widget.
   */
  @NonNull
  public final Group createRoomGroup;

  @NonNull
  public final DriftAdvancedNoticeView driftAdvancedNoticeView;

  @NonNull
  public final DriftNoticeView driftNoticeView;

  @NonNull
  public final BalloonLayout flyGiftBalloonLayout;

  @NonNull
  public final ImageView gateImageBg;

  @NonNull
  public final TextView gateText;

  @NonNull
  public final RingAvatarView giftAvatar;

  @NonNull
  public final GiftBottomView giftBottomView;

  @NonNull
  public final GiftStormLayout giftStormLayout;

  @NonNull
  public final Group groupGiftSoundEffect;

  @NonNull
  public final Guideline guideLine40;

  @NonNull
  public final HotBandView hotBandView;

  @NonNull
  public final ImageView ivCreateRoomGift;

  @NonNull
  public final ImageView ivGiftSoundEffect;

  @NonNull
  public final ImageView ivReceiveGift;

  @NonNull
  public final ImageView ivRoomGiftClose;

  @NonNull
  public final LevelUpMsgItem levelUpMsg;

  @NonNull
  public final LevelUpTipsView levelUpView;

  @NonNull
  public final GiftComboTrackView llGiftComboTrack;

  @NonNull
  public final LotteryFloatingNoticeView lotteryNoticeView;

  @NonNull
  public final LottieAnimationView lottieGiftStart;

  @NonNull
  public final MarqueeNoticeView marqueeNoticeView;

  @NonNull
  public final Guideline middleLine;

  @NonNull
  public final GiftAvatarNoticeView noticeAvatarGiftView;

  @NonNull
  public final GiftNoticeView noticeGiftView;

  @NonNull
  public final RewardTopOneView rewardTopOneView;

  @NonNull
  public final TextView tvBuffTip;

  @NonNull
  public final TextView tvGiftSoundEffect;

  /**
   * Stores each view as given without checking it; bind is the only caller and passes only views
   * it has already found non-null.
   */
  private CVpLayoutChatRoomAnimtionFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout animFrameLayout, @NonNull SLNGiftView animView,
      @NonNull GiftKeepHitView comboActionView, @NonNull View createRoomGiftBg,
      @NonNull Group createRoomGroup, @NonNull DriftAdvancedNoticeView driftAdvancedNoticeView,
      @NonNull DriftNoticeView driftNoticeView, @NonNull BalloonLayout flyGiftBalloonLayout,
      @NonNull ImageView gateImageBg, @NonNull TextView gateText, @NonNull RingAvatarView giftAvatar,
      @NonNull GiftBottomView giftBottomView, @NonNull GiftStormLayout giftStormLayout,
      @NonNull Group groupGiftSoundEffect, @NonNull Guideline guideLine40,
      @NonNull HotBandView hotBandView, @NonNull ImageView ivCreateRoomGift,
      @NonNull ImageView ivGiftSoundEffect, @NonNull ImageView ivReceiveGift,
      @NonNull ImageView ivRoomGiftClose, @NonNull LevelUpMsgItem levelUpMsg,
      @NonNull LevelUpTipsView levelUpView, @NonNull GiftComboTrackView llGiftComboTrack,
      @NonNull LotteryFloatingNoticeView lotteryNoticeView,
      @NonNull LottieAnimationView lottieGiftStart, @NonNull MarqueeNoticeView marqueeNoticeView,
      @NonNull Guideline middleLine, @NonNull GiftAvatarNoticeView noticeAvatarGiftView,
      @NonNull GiftNoticeView noticeGiftView, @NonNull RewardTopOneView rewardTopOneView,
      @NonNull TextView tvBuffTip, @NonNull TextView tvGiftSoundEffect) {
    this.rootView = rootView;
    this.animFrameLayout = animFrameLayout;
    this.animView = animView;
    this.comboActionView = comboActionView;
    this.createRoomGiftBg = createRoomGiftBg;
    this.createRoomGroup = createRoomGroup;
    this.driftAdvancedNoticeView = driftAdvancedNoticeView;
    this.driftNoticeView = driftNoticeView;
    this.flyGiftBalloonLayout = flyGiftBalloonLayout;
    this.gateImageBg = gateImageBg;
    this.gateText = gateText;
    this.giftAvatar = giftAvatar;
    this.giftBottomView = giftBottomView;
    this.giftStormLayout = giftStormLayout;
    this.groupGiftSoundEffect = groupGiftSoundEffect;
    this.guideLine40 = guideLine40;
    this.hotBandView = hotBandView;
    this.ivCreateRoomGift = ivCreateRoomGift;
    this.ivGiftSoundEffect = ivGiftSoundEffect;
    this.ivReceiveGift = ivReceiveGift;
    this.ivRoomGiftClose = ivRoomGiftClose;
    this.levelUpMsg = levelUpMsg;
    this.levelUpView = levelUpView;
    this.llGiftComboTrack = llGiftComboTrack;
    this.lotteryNoticeView = lotteryNoticeView;
    this.lottieGiftStart = lottieGiftStart;
    this.marqueeNoticeView = marqueeNoticeView;
    this.middleLine = middleLine;
    this.noticeAvatarGiftView = noticeAvatarGiftView;
    this.noticeGiftView = noticeGiftView;
    this.rewardTopOneView = rewardTopOneView;
    this.tvBuffTip = tvBuffTip;
    this.tvGiftSoundEffect = tvGiftSoundEffect;
  }

  /**
   * Returns the same ConstraintLayout on every call, the object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes get no container to build layout
   * params from, and the root is left unattached.
   */
  @NonNull
  public static CVpLayoutChatRoomAnimtionFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutChatRoomAnimtionFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that the inflater returns the layout root rather than the
    // parent; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.c_vp_layout_chat_room_animtion_frame, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // root is attached before bind runs, so a bind failure still leaves it added.
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares bind's lookup and failure path, so an inflated layout that lacks any required id
    // throws here too.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. rootView must contain every id looked up below, and it must
   * be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static CVpLayoutChatRoomAnimtionFrameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Leaving this labeled block with break skips the constructor call and falls through to the
    // error path below; only the return at its end leaves bind normally.
    missingId: {
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none carries the id, which is what triggers each break.
      id = R.id.animFrameLayout;
      FrameLayout animFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (animFrameLayout == null) {
        break missingId;
      }

      // Lookups run in this order, so when several ids are missing only the earliest one in this
      // sequence is reported.
      id = R.id.animView;
      SLNGiftView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.comboActionView;
      GiftKeepHitView comboActionView = ViewBindings.findChildViewById(rootView, id);
      if (comboActionView == null) {
        break missingId;
      }

      id = R.id.createRoomGiftBg;
      View createRoomGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (createRoomGiftBg == null) {
        break missingId;
      }

      id = R.id.createRoomGroup;
      Group createRoomGroup = ViewBindings.findChildViewById(rootView, id);
      if (createRoomGroup == null) {
        break missingId;
      }

      id = R.id.driftAdvancedNoticeView;
      DriftAdvancedNoticeView driftAdvancedNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (driftAdvancedNoticeView == null) {
        break missingId;
      }

      id = R.id.driftNoticeView;
      DriftNoticeView driftNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (driftNoticeView == null) {
        break missingId;
      }

      id = R.id.flyGiftBalloonLayout;
      BalloonLayout flyGiftBalloonLayout = ViewBindings.findChildViewById(rootView, id);
      if (flyGiftBalloonLayout == null) {
        break missingId;
      }

      // Field names are camel-cased from the id names, so gate_image_bg becomes gateImageBg here,
      // and gate_text and level_up_view likewise become gateText and levelUpView.
      id = R.id.gate_image_bg;
      ImageView gateImageBg = ViewBindings.findChildViewById(rootView, id);
      if (gateImageBg == null) {
        break missingId;
      }

      id = R.id.gate_text;
      TextView gateText = ViewBindings.findChildViewById(rootView, id);
      if (gateText == null) {
        break missingId;
      }

      id = R.id.giftAvatar;
      RingAvatarView giftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (giftAvatar == null) {
        break missingId;
      }

      id = R.id.giftBottomView;
      GiftBottomView giftBottomView = ViewBindings.findChildViewById(rootView, id);
      if (giftBottomView == null) {
        break missingId;
      }

      id = R.id.giftStormLayout;
      GiftStormLayout giftStormLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftStormLayout == null) {
        break missingId;
      }

      id = R.id.groupGiftSoundEffect;
      Group groupGiftSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (groupGiftSoundEffect == null) {
        break missingId;
      }

      id = R.id.guideLine40;
      Guideline guideLine40 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine40 == null) {
        break missingId;
      }

      id = R.id.hotBandView;
      HotBandView hotBandView = ViewBindings.findChildViewById(rootView, id);
      if (hotBandView == null) {
        break missingId;
      }

      id = R.id.ivCreateRoomGift;
      ImageView ivCreateRoomGift = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateRoomGift == null) {
        break missingId;
      }

      id = R.id.ivGiftSoundEffect;
      ImageView ivGiftSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftSoundEffect == null) {
        break missingId;
      }

      id = R.id.ivReceiveGift;
      ImageView ivReceiveGift = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveGift == null) {
        break missingId;
      }

      id = R.id.ivRoomGiftClose;
      ImageView ivRoomGiftClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomGiftClose == null) {
        break missingId;
      }

      id = R.id.levelUpMsg;
      LevelUpMsgItem levelUpMsg = ViewBindings.findChildViewById(rootView, id);
      if (levelUpMsg == null) {
        break missingId;
      }

      id = R.id.level_up_view;
      LevelUpTipsView levelUpView = ViewBindings.findChildViewById(rootView, id);
      if (levelUpView == null) {
        break missingId;
      }

      id = R.id.llGiftComboTrack;
      GiftComboTrackView llGiftComboTrack = ViewBindings.findChildViewById(rootView, id);
      if (llGiftComboTrack == null) {
        break missingId;
      }

      id = R.id.lotteryNoticeView;
      LotteryFloatingNoticeView lotteryNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryNoticeView == null) {
        break missingId;
      }

      id = R.id.lottieGiftStart;
      LottieAnimationView lottieGiftStart = ViewBindings.findChildViewById(rootView, id);
      if (lottieGiftStart == null) {
        break missingId;
      }

      id = R.id.marqueeNoticeView;
      MarqueeNoticeView marqueeNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeNoticeView == null) {
        break missingId;
      }

      id = R.id.middleLine;
      Guideline middleLine = ViewBindings.findChildViewById(rootView, id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.noticeAvatarGiftView;
      GiftAvatarNoticeView noticeAvatarGiftView = ViewBindings.findChildViewById(rootView, id);
      if (noticeAvatarGiftView == null) {
        break missingId;
      }

      id = R.id.noticeGiftView;
      GiftNoticeView noticeGiftView = ViewBindings.findChildViewById(rootView, id);
      if (noticeGiftView == null) {
        break missingId;
      }

      id = R.id.rewardTopOneView;
      RewardTopOneView rewardTopOneView = ViewBindings.findChildViewById(rootView, id);
      if (rewardTopOneView == null) {
        break missingId;
      }

      id = R.id.tvBuffTip;
      TextView tvBuffTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuffTip == null) {
        break missingId;
      }

      id = R.id.tvGiftSoundEffect;
      TextView tvGiftSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftSoundEffect == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed. The arguments must follow the constructor's
      // parameter order exactly, because many neighbours share a type, such as the ImageView and
      // TextView fields, and a swap would still compile.
      return new CVpLayoutChatRoomAnimtionFrameBinding((ConstraintLayout) rootView, animFrameLayout,
          animView, comboActionView, createRoomGiftBg, createRoomGroup, driftAdvancedNoticeView,
          driftNoticeView, flyGiftBalloonLayout, gateImageBg, gateText, giftAvatar, giftBottomView,
          giftStormLayout, groupGiftSoundEffect, guideLine40, hotBandView, ivCreateRoomGift,
          ivGiftSoundEffect, ivReceiveGift, ivRoomGiftClose, levelUpMsg, levelUpView, llGiftComboTrack,
          lotteryNoticeView, lottieGiftStart, marqueeNoticeView, middleLine, noticeAvatarGiftView,
          noticeGiftView, rewardTopOneView, tvBuffTip, tvGiftSoundEffect);
    }
    // Here id still holds the lookup that failed. If animFrameLayout and animView are found but
    // comboActionView is not, id is R.id.comboActionView, and getResourceName yields a name of the
    // form package:id/comboActionView. The local name missingId does not clash with the label,
    // since Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that name rather than a null return, so
    // callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

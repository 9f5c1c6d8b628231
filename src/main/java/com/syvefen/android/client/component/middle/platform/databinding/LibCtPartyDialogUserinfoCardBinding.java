/*
 * Holds the views of the user card layout so callers reach them without repeated lookups. Both
 * inflate methods end in bind, which also serves a root that was inflated elsewhere. bind searches
 * the root for each of the 32 child ids in one fixed order and calls the private constructor only
 * after every search has succeeded. The first id that finds nothing stops the search and is
 * reported by its resource name in a NullPointerException, so a layout that drops or renames an id
 * fails at binding time rather than at first use. The instance holds only final view references,
 * set once in the constructor.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.client.component.middle.platform.ixderia.CustomProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of lib_ct_party_dialog_userinfo_card (the user card of the party room and the private
 * chat). Every field is non-null once an instance exists.
 */
public final class LibCtPartyDialogUserinfoCardBinding implements ViewBinding {
  /**
   * The root is kept private and handed out only through getRoot, whose return type is FrameLayout
   * so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MateImageView avatarBackground;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final RingAvatarView headAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvFollowsCount;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvRegisterDay;

  @NonNull
  public final TextView tvCharmValue;

  @NonNull
  public final TextView tvReceivedGiftNum;

  @NonNull
  public final ImageView giftWallRule;

  /**
   * Only the RecyclerView itself is held; nothing here sets an adapter or layout manager, so the
   * caller must attach them before the gift wall can show items.
   */
  @NonNull
  public final RecyclerView rvGiftWall;

  @NonNull
  public final TextView giftWallEmpty;

  @NonNull
  public final LinearLayout giftBuffContainer;

  @NonNull
  public final CustomProgressBar giftBuffProgress;

  @NonNull
  public final TextView tvBuffProgress;

  @NonNull
  public final TextView tvBuffDeadline;

  @NonNull
  public final LinearLayout roomEntry;

  @NonNull
  public final TextView tvRoomType;

  @NonNull
  public final ImageView reservedBadge;

  @NonNull
  public final TextView reservedAction;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvSayHi;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final TextView tvSpeak;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvAt;

  /**
   * Typed as plain View, so the layout may use any view class for this divider without breaking
   * the binding.
   */
  @NonNull
  public final View vFollowDivider;

  /**
   * Private, so bind is the only way to get an instance. The parameter order must match the
   * argument order in bind's final call, because many parameters share a type and a swap would
   * still compile.
   */
  private LibCtPartyDialogUserinfoCardBinding(@NonNull FrameLayout rootView,
      @NonNull MateImageView avatarBackground,
      @NonNull LinearLayout cardContent,
      @NonNull RingAvatarView headAvatar,
      @NonNull ImageView ivGender,
      @NonNull ImageView ivMore,
      @NonNull LinearLayout llOperate,
      @NonNull TextView tvReport,
      @NonNull TextView tvBlock,
      @NonNull TextView tvSignature,
      @NonNull TextView tvFollowsCount,
      @NonNull TextView tvFansCount,
      @NonNull TextView tvRegisterDay,
      @NonNull TextView tvCharmValue,
      @NonNull TextView tvReceivedGiftNum,
      @NonNull ImageView giftWallRule,
      @NonNull RecyclerView rvGiftWall,
      @NonNull TextView giftWallEmpty,
      @NonNull LinearLayout giftBuffContainer,
      @NonNull CustomProgressBar giftBuffProgress,
      @NonNull TextView tvBuffProgress,
      @NonNull TextView tvBuffDeadline,
      @NonNull LinearLayout roomEntry,
      @NonNull TextView tvRoomType,
      @NonNull ImageView reservedBadge,
      @NonNull TextView reservedAction,
      @NonNull TextView tvFollow,
      @NonNull TextView tvSayHi,
      @NonNull TextView tvSendGift,
      @NonNull TextView tvSpeak,
      @NonNull TextView tvManage,
      @NonNull TextView tvAt,
      @NonNull View vFollowDivider) {
    this.rootView = rootView;
    this.avatarBackground = avatarBackground;
    this.cardContent = cardContent;
    this.headAvatar = headAvatar;
    this.ivGender = ivGender;
    this.ivMore = ivMore;
    this.llOperate = llOperate;
    this.tvReport = tvReport;
    this.tvBlock = tvBlock;
    this.tvSignature = tvSignature;
    this.tvFollowsCount = tvFollowsCount;
    this.tvFansCount = tvFansCount;
    this.tvRegisterDay = tvRegisterDay;
    this.tvCharmValue = tvCharmValue;
    this.tvReceivedGiftNum = tvReceivedGiftNum;
    this.giftWallRule = giftWallRule;
    this.rvGiftWall = rvGiftWall;
    this.giftWallEmpty = giftWallEmpty;
    this.giftBuffContainer = giftBuffContainer;
    this.giftBuffProgress = giftBuffProgress;
    this.tvBuffProgress = tvBuffProgress;
    this.tvBuffDeadline = tvBuffDeadline;
    this.roomEntry = roomEntry;
    this.tvRoomType = tvRoomType;
    this.reservedBadge = reservedBadge;
    this.reservedAction = reservedAction;
    this.tvFollow = tvFollow;
    this.tvSayHi = tvSayHi;
    this.tvSendGift = tvSendGift;
    this.tvSpeak = tvSpeak;
    this.tvManage = tvManage;
    this.tvAt = tvAt;
    this.vFollowDivider = vFollowDivider;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, which holds because bind casts the root
   * to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibCtPartyDialogUserinfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root tag do not become layout params and
    // nothing is attached; the caller adds getRoot() to its hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibCtPartyDialogUserinfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become layout params fitting that
    // parent. attachToRoot stays false so that addView below adds the view once, and only when
    // attachToParent is set; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.lib_ct_party_dialog_userinfo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Goes through bind like any other root, so a layout missing one of the ids fails here with
    // the same NullPointerException.
    return bind(root);
  }

  @NonNull
  public static LibCtPartyDialogUserinfoCardBinding bind(@NonNull View rootView) {
    // Holds the id being searched for. It is set before each search, so when the block is left
    // early it names the first id that was not found.
    int id;
    // A labeled block: every failed search breaks out to the throw after it, and reaching the
    // return inside the block means all 32 searches succeeded. The local variable missingId below
    // does not clash with this label because Java keeps labels and variables in separate
    // namespaces.
    missingId: {
      id = R.id.avatarBackground;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. Its generic result is cast to the declared type on assignment, so a view of another
      // class with this id throws ClassCastException instead of reaching the null check.
      MateImageView avatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (avatarBackground == null) {
        break missingId;
      }

      id = R.id.cardContent;
      LinearLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.headAvatar;
      RingAvatarView headAvatar = ViewBindings.findChildViewById(rootView, id);
      if (headAvatar == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llOperate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvSignature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tvFollowsCount;
      TextView tvFollowsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowsCount == null) {
        break missingId;
      }

      id = R.id.tvFansCount;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tvRegisterDay;
      TextView tvRegisterDay = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterDay == null) {
        break missingId;
      }

      id = R.id.tvCharmValue;
      TextView tvCharmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCharmValue == null) {
        break missingId;
      }

      id = R.id.tvReceivedGiftNum;
      TextView tvReceivedGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedGiftNum == null) {
        break missingId;
      }

      id = R.id.giftWallRule;
      ImageView giftWallRule = ViewBindings.findChildViewById(rootView, id);
      if (giftWallRule == null) {
        break missingId;
      }

      id = R.id.rvGiftWall;
      RecyclerView rvGiftWall = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftWall == null) {
        break missingId;
      }

      id = R.id.giftWallEmpty;
      TextView giftWallEmpty = ViewBindings.findChildViewById(rootView, id);
      if (giftWallEmpty == null) {
        break missingId;
      }

      id = R.id.giftBuffContainer;
      LinearLayout giftBuffContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftBuffContainer == null) {
        break missingId;
      }

      id = R.id.giftBuffProgress;
      CustomProgressBar giftBuffProgress = ViewBindings.findChildViewById(rootView, id);
      if (giftBuffProgress == null) {
        break missingId;
      }

      id = R.id.tvBuffProgress;
      TextView tvBuffProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvBuffProgress == null) {
        break missingId;
      }

      id = R.id.tvBuffDeadline;
      TextView tvBuffDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvBuffDeadline == null) {
        break missingId;
      }

      id = R.id.roomEntry;
      LinearLayout roomEntry = ViewBindings.findChildViewById(rootView, id);
      if (roomEntry == null) {
        break missingId;
      }

      id = R.id.tvRoomType;
      TextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      id = R.id.reservedBadge;
      ImageView reservedBadge = ViewBindings.findChildViewById(rootView, id);
      if (reservedBadge == null) {
        break missingId;
      }

      id = R.id.reservedAction;
      TextView reservedAction = ViewBindings.findChildViewById(rootView, id);
      if (reservedAction == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvSayHi;
      TextView tvSayHi = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHi == null) {
        break missingId;
      }

      id = R.id.tvSendGift;
      TextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      id = R.id.tvSpeak;
      TextView tvSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeak == null) {
        break missingId;
      }

      id = R.id.tvManage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tvAt;
      TextView tvAt = ViewBindings.findChildViewById(rootView, id);
      if (tvAt == null) {
        break missingId;
      }

      // This is the last search. The order of the searches only decides which id is reported when
      // several are missing; for example, a layout lacking both tvAt and vFollowDivider reports
      // tvAt.
      id = R.id.vFollowDivider;
      View vFollowDivider = ViewBindings.findChildViewById(rootView, id);
      if (vFollowDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root tag is a FrameLayout; any other root class throws
      // ClassCastException here, after all child searches have passed. The arguments follow the
      // constructor's parameter order.
      return new LibCtPartyDialogUserinfoCardBinding((FrameLayout) rootView, avatarBackground, cardContent, headAvatar, ivGender, ivMore, llOperate, tvReport, tvBlock, tvSignature, tvFollowsCount, tvFansCount, tvRegisterDay, tvCharmValue, tvReceivedGiftNum, giftWallRule, rvGiftWall, giftWallEmpty, giftBuffContainer, giftBuffProgress, tvBuffProgress, tvBuffDeadline, roomEntry, tvRoomType, reservedBadge, reservedAction, tvFollow, tvSayHi, tvSendGift, tvSpeak, tvManage, tvAt, vFollowDivider);
    }
    // Reached only through a break. getResourceName gives the full name in the form
    // package:type/entry, so a missing tvAt gives a message ending in ":id/tvAt".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch binding failures must catch that type;
    // nothing is built and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

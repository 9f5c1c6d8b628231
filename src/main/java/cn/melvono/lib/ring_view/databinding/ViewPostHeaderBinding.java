/*
 * Binds the post-header layout's inflated views to typed fields so callers can reach each child
 * without their own findViewById calls. A binding is built in one of two ways: inflate inflates
 * R.layout.view_post_header and hands the new root to bind, or a caller passes a root inflated
 * elsewhere to bind directly. bind looks up all 34 child views by id in a fixed order and stops at
 * the first one it cannot find, throwing with that view's resource name. Only when every lookup
 * succeeds does it call the private constructor. The binding holds nothing but those final view
 * references, so it can be rebuilt from the same root at any time.
 */
package cn.melvono.lib.ring_view.databinding;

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

import cn.melvono.lib.ring_view.R;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;

public final class ViewPostHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind supplies it by casting the view it was given, and since the
   * field is private, getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Each public view field is set once by the constructor from a lookup in bind, and bind throws
   * before constructing if any lookup fails, so none of them is null on a live binding.
   */
  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final FrameLayout flSoulmateAvatar;

  @NonNull
  public final FrameLayout flTagAvatar1;

  @NonNull
  public final FrameLayout flTagAvatar2;

  @NonNull
  public final FrameLayout flTagAvatar3;

  @NonNull
  public final FrameLayout headLayout;

  @NonNull
  public final LinearLayout headerSchoolBar;

  @NonNull
  public final TextView headerSchoolName;

  @NonNull
  public final View headerSpace;

  @NonNull
  public final LinearLayout headerTop;

  @NonNull
  public final RingAvatarView imgSoulmateAvatarMe;

  @NonNull
  public final RingAvatarView imgSoulmateAvatarOther;

  @NonNull
  public final ImageView ivBoutique;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPostVipMedal;

  @NonNull
  public final ImageView ivSsr;

  @NonNull
  public final ImageView ivTagAvatar1;

  @NonNull
  public final ImageView ivTagAvatar2;

  @NonNull
  public final ImageView ivTagAvatar3;

  @NonNull
  public final ImageView ivTitle2;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ConstraintLayout llTitle2;

  @NonNull
  public final LinearLayout llWornMedal;

  @NonNull
  public final ImageView specialTop;

  @NonNull
  public final RelativeLayout tagAvatarArea;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTagMusic;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private and called only from bind, after every lookup has succeeded, so a binding never exists
   * with an unresolved view. The argument order must match the order bind passes them in, since
   * many parameters share a type and a swap would still compile.
   */
  private ViewPostHeaderBinding(@NonNull LinearLayout rootLayout, @NonNull RingAvatarView avatar,
      @NonNull FrameLayout flSoulmateAvatar, @NonNull FrameLayout flTagAvatar1,
      @NonNull FrameLayout flTagAvatar2, @NonNull FrameLayout flTagAvatar3,
      @NonNull FrameLayout headLayout, @NonNull LinearLayout headerSchoolBar,
      @NonNull TextView headerSchoolName, @NonNull View headerSpace, @NonNull LinearLayout headerTop,
      @NonNull RingAvatarView imgSoulmateAvatarMe, @NonNull RingAvatarView imgSoulmateAvatarOther,
      @NonNull ImageView ivBoutique, @NonNull ImageView ivChat, @NonNull ImageView ivMore,
      @NonNull ImageView ivPostVipMedal, @NonNull ImageView ivSsr, @NonNull ImageView ivTagAvatar1,
      @NonNull ImageView ivTagAvatar2, @NonNull ImageView ivTagAvatar3, @NonNull ImageView ivTitle2,
      @NonNull ImageView ivVip, @NonNull ConstraintLayout llTitle2,
      @NonNull LinearLayout llWornMedal, @NonNull ImageView specialTop,
      @NonNull RelativeLayout tagAvatarArea, @NonNull FrameLayout topLayout,
      @NonNull TextView tvFocus, @NonNull TextView tvFollow, @NonNull TextView tvSchoolName,
      @NonNull TextView tvStatus, @NonNull TextView tvTagMusic, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.flSoulmateAvatar = flSoulmateAvatar;
    this.flTagAvatar1 = flTagAvatar1;
    this.flTagAvatar2 = flTagAvatar2;
    this.flTagAvatar3 = flTagAvatar3;
    this.headLayout = headLayout;
    this.headerSchoolBar = headerSchoolBar;
    this.headerSchoolName = headerSchoolName;
    this.headerSpace = headerSpace;
    this.headerTop = headerTop;
    this.imgSoulmateAvatarMe = imgSoulmateAvatarMe;
    this.imgSoulmateAvatarOther = imgSoulmateAvatarOther;
    this.ivBoutique = ivBoutique;
    this.ivChat = ivChat;
    this.ivMore = ivMore;
    this.ivPostVipMedal = ivPostVipMedal;
    this.ivSsr = ivSsr;
    this.ivTagAvatar1 = ivTagAvatar1;
    this.ivTagAvatar2 = ivTagAvatar2;
    this.ivTagAvatar3 = ivTagAvatar3;
    this.ivTitle2 = ivTitle2;
    this.ivVip = ivVip;
    this.llTitle2 = llTitle2;
    this.llWornMedal = llWornMedal;
    this.specialTop = specialTop;
    this.tagAvatarArea = tagAvatarArea;
    this.topLayout = topLayout;
    this.tvFocus = tvFocus;
    this.tvFollow = tvFollow;
    this.tvSchoolName = tvSchoolName;
    this.tvStatus = tvStatus;
    this.tvTagMusic = tvTagMusic;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, which holds because bind casts the
   * root to that type before construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent the inflater has no container to
   * build layout params from, so the root's own layout_ attributes are not turned into layout
   * params.
   */
  @NonNull
  public static ViewPostHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the new root rather than the
    // parent; a non-null parent still lets the inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.view_post_header, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so both paths share the same lookups and
    // failure rules.
    return bind(root);
  }

  @NonNull
  public static ViewPostHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup either falls through to the next or breaks out to the throw below, so reaching
    // the return means all 34 views were found. For example, if ivChat is absent, the 13 earlier
    // lookups succeed, the block is left with id holding R.id.ivChat, and the 20 later ids are
    // never searched.
    missingId: {
      // id is written before each lookup, never after, because the throw below reads whatever
      // value it holds at the break.
      id = R.id.avatar;
      // findChildViewById searches only the children of rootView and their descendants, not
      // rootView itself. The generic result is cast to the variable's type at the assignment, so a
      // view found under this id but of another class throws ClassCastException here rather than
      // reaching the missing-view error.
      RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fl_soulmate_avatar;
      FrameLayout flSoulmateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flSoulmateAvatar == null) {
        break missingId;
      }

      id = R.id.flTagAvatar1;
      FrameLayout flTagAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (flTagAvatar1 == null) {
        break missingId;
      }

      id = R.id.flTagAvatar2;
      FrameLayout flTagAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (flTagAvatar2 == null) {
        break missingId;
      }

      id = R.id.flTagAvatar3;
      FrameLayout flTagAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (flTagAvatar3 == null) {
        break missingId;
      }

      id = R.id.headLayout;
      FrameLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.header_schoolBar;
      LinearLayout headerSchoolBar = ViewBindings.findChildViewById(rootView, id);
      if (headerSchoolBar == null) {
        break missingId;
      }

      id = R.id.header_school_name;
      TextView headerSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (headerSchoolName == null) {
        break missingId;
      }

      id = R.id.headerSpace;
      View headerSpace = ViewBindings.findChildViewById(rootView, id);
      if (headerSpace == null) {
        break missingId;
      }

      id = R.id.header_top;
      LinearLayout headerTop = ViewBindings.findChildViewById(rootView, id);
      if (headerTop == null) {
        break missingId;
      }

      id = R.id.img_soulmate_avatar_me;
      RingAvatarView imgSoulmateAvatarMe = ViewBindings.findChildViewById(rootView, id);
      if (imgSoulmateAvatarMe == null) {
        break missingId;
      }

      id = R.id.img_soulmate_avatar_other;
      RingAvatarView imgSoulmateAvatarOther = ViewBindings.findChildViewById(rootView, id);
      if (imgSoulmateAvatarOther == null) {
        break missingId;
      }

      id = R.id.ivBoutique;
      ImageView ivBoutique = ViewBindings.findChildViewById(rootView, id);
      if (ivBoutique == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_post_vip_medal;
      ImageView ivPostVipMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivPostVipMedal == null) {
        break missingId;
      }

      id = R.id.ivSsr;
      ImageView ivSsr = ViewBindings.findChildViewById(rootView, id);
      if (ivSsr == null) {
        break missingId;
      }

      id = R.id.ivTagAvatar1;
      ImageView ivTagAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTagAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivTagAvatar2;
      ImageView ivTagAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTagAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivTagAvatar3;
      ImageView ivTagAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTagAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivTitle2;
      ImageView ivTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle2 == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llTitle2;
      ConstraintLayout llTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle2 == null) {
        break missingId;
      }

      id = R.id.llWornMedal;
      LinearLayout llWornMedal = ViewBindings.findChildViewById(rootView, id);
      if (llWornMedal == null) {
        break missingId;
      }

      id = R.id.special_top;
      ImageView specialTop = ViewBindings.findChildViewById(rootView, id);
      if (specialTop == null) {
        break missingId;
      }

      id = R.id.tagAvatarArea;
      RelativeLayout tagAvatarArea = ViewBindings.findChildViewById(rootView, id);
      if (tagAvatarArea == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvFocus;
      TextView tvFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvSchoolName;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTagMusic;
      TextView tvTagMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvTagMusic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all children are found, so a root of
      // another type fails with ClassCastException only once every child lookup has passed.
      return new ViewPostHeaderBinding((LinearLayout) rootView, avatar, flSoulmateAvatar,
          flTagAvatar1, flTagAvatar2, flTagAvatar3, headLayout, headerSchoolBar, headerSchoolName,
          headerSpace, headerTop, imgSoulmateAvatarMe, imgSoulmateAvatarOther, ivBoutique, ivChat,
          ivMore, ivPostVipMedal, ivSsr, ivTagAvatar1, ivTagAvatar2, ivTagAvatar3, ivTitle2, ivVip,
          llTitle2, llWornMedal, specialTop, tagAvatarArea, topLayout, tvFocus, tvFollow,
          tvSchoolName, tvStatus, tvTagMusic, tvTitle, tvTitle2);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message identifies the view, for example ending in id/ivChat
    // for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException is unchecked, so callers are not forced to handle it; concat
    // joins the fixed prefix with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

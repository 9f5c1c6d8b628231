/*
 * Binds the views of layout c_vp_heart_beat_official_view to typed fields, so callers need no
 * findViewById calls of their own. Callers either call inflate, which inflates the layout and
 * passes its root to bind, or call bind directly on a root they already hold. bind looks up each
 * of the 32 child views by id in a fixed order and builds the object only when all of them are
 * found, so every public field is non-null once an instance exists. Most fields come in left and
 * right pairs, such as avatar, name, medal, mic state, power value and sound wave, around a shared
 * middle set.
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
import cn.syvefen.cpnt_welnelor.alletor.heart.HeartBeatStateView;
import cn.syvefen.cpnt_welnelor.alletor.widget.heartBeatPbView.HeartBeatPbView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CVpHeartBeatOfficialViewBinding implements ViewBinding {
  /**
   * The object getRoot returns. bind casts the inflated root to ConstraintLayout only after every
   * child lookup succeeds, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bgLeftMic;

  @NonNull
  public final ShapeableImageView bgRightMic;

  @NonNull
  public final View centerLine;

  @NonNull
  public final HeartBeatPbView heartBeatPbView;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivLeftMedal;

  @NonNull
  public final ShapeableImageView ivLeftMicState;

  /**
   * Bound as a TextView despite the iv prefix, like ivRightRole, so it takes text rather than a
   * drawable.
   */
  @NonNull
  public final TextView ivLeftRole;

  @NonNull
  public final ImageView ivMatch;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final ImageView ivRightMedal;

  @NonNull
  public final ShapeableImageView ivRightMicState;

  @NonNull
  public final TextView ivRightRole;

  @NonNull
  public final LinearLayout leftPowerValueContainer;

  @NonNull
  public final RingAvatarView leftUserAvatar;

  @NonNull
  public final ConstraintLayout leftUserNameContainer;

  @NonNull
  public final LottieAnimationView leftUserSoundWave;

  /**
   * Bound as a TextView, not a Button, so only TextView and View methods are available on it
   * without a cast.
   */
  @NonNull
  public final TextView officialBtn;

  /**
   * A ConstraintLayout nested below the root, found as a descendant by bind; it is a different
   * object from rootView.
   */
  @NonNull
  public final ConstraintLayout officialContainer;

  @NonNull
  public final HeartBeatStateView officialHeartStateView;

  @NonNull
  public final LinearLayout rightPowerValueContainer;

  @NonNull
  public final RingAvatarView rightUserAvatar;

  @NonNull
  public final ConstraintLayout rightUserNameContainer;

  @NonNull
  public final LottieAnimationView rightUserSoundWave;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLeftMicStatus;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvLeftPowerValue;

  @NonNull
  public final TextView tvMatchValue;

  @NonNull
  public final TextView tvRightMicStatus;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvRightPowerValue;

  private CVpHeartBeatOfficialViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgLeftMic, @NonNull ShapeableImageView bgRightMic,
      @NonNull View centerLine, @NonNull HeartBeatPbView heartBeatPbView,
      @NonNull ImageView ivLeftIcon, @NonNull ImageView ivLeftMedal,
      @NonNull ShapeableImageView ivLeftMicState, @NonNull TextView ivLeftRole,
      @NonNull ImageView ivMatch, @NonNull ImageView ivRightIcon, @NonNull ImageView ivRightMedal,
      @NonNull ShapeableImageView ivRightMicState, @NonNull TextView ivRightRole,
      @NonNull LinearLayout leftPowerValueContainer, @NonNull RingAvatarView leftUserAvatar,
      @NonNull ConstraintLayout leftUserNameContainer,
      @NonNull LottieAnimationView leftUserSoundWave, @NonNull TextView officialBtn,
      @NonNull ConstraintLayout officialContainer,
      @NonNull HeartBeatStateView officialHeartStateView,
      @NonNull LinearLayout rightPowerValueContainer, @NonNull RingAvatarView rightUserAvatar,
      @NonNull ConstraintLayout rightUserNameContainer,
      @NonNull LottieAnimationView rightUserSoundWave, @NonNull TextView tvCount,
      @NonNull TextView tvLeftMicStatus, @NonNull TextView tvLeftName,
      @NonNull TextView tvLeftPowerValue, @NonNull TextView tvMatchValue,
      @NonNull TextView tvRightMicStatus, @NonNull TextView tvRightName,
      @NonNull TextView tvRightPowerValue) {
    this.rootView = rootView;
    this.bgLeftMic = bgLeftMic;
    this.bgRightMic = bgRightMic;
    this.centerLine = centerLine;
    this.heartBeatPbView = heartBeatPbView;
    this.ivLeftIcon = ivLeftIcon;
    this.ivLeftMedal = ivLeftMedal;
    this.ivLeftMicState = ivLeftMicState;
    this.ivLeftRole = ivLeftRole;
    this.ivMatch = ivMatch;
    this.ivRightIcon = ivRightIcon;
    this.ivRightMedal = ivRightMedal;
    this.ivRightMicState = ivRightMicState;
    this.ivRightRole = ivRightRole;
    this.leftPowerValueContainer = leftPowerValueContainer;
    this.leftUserAvatar = leftUserAvatar;
    this.leftUserNameContainer = leftUserNameContainer;
    this.leftUserSoundWave = leftUserSoundWave;
    this.officialBtn = officialBtn;
    this.officialContainer = officialContainer;
    this.officialHeartStateView = officialHeartStateView;
    this.rightPowerValueContainer = rightPowerValueContainer;
    this.rightUserAvatar = rightUserAvatar;
    this.rightUserNameContainer = rightUserNameContainer;
    this.rightUserSoundWave = rightUserSoundWave;
    this.tvCount = tvCount;
    this.tvLeftMicStatus = tvLeftMicStatus;
    this.tvLeftName = tvLeftName;
    this.tvLeftPowerValue = tvLeftPowerValue;
    this.tvMatchValue = tvMatchValue;
    this.tvRightMicStatus = tvRightMicStatus;
    this.tvRightName = tvRightName;
    this.tvRightPowerValue = tvRightPowerValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from a
   * container, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static CVpHeartBeatOfficialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; otherwise parent.addView throws
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static CVpHeartBeatOfficialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params from it.
    // attachToRoot is always false, so the call returns the layout root rather than the parent,
    // and any adding is left to the next step.
    View root = inflater.inflate(R.layout.c_vp_heart_beat_official_view, parent, false);
    // When attaching, the root is appended as the parent's last child with the params built above.
    // For example, inflate(inflater, frame, true) inflates, adds the root to frame, then binds.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Every lookup uses ViewBindings.findChildViewById, which searches below rootView but not
   * rootView itself. A null result at any step aborts with a NullPointerException naming that id,
   * so a partly filled binding is never returned.
   */
  @NonNull
  public static CVpHeartBeatOfficialViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Reaching the return at the end of this block means every lookup succeeded. Falling out of
    // the block leaves id holding the lookup that failed.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported.
      // If both bgLeftMic and tvCount were absent, the message would name bgLeftMic.
      id = R.id.bgLeftMic;
      // findChildViewById is generic and takes its type from this local variable. A view of an
      // unrelated class under this id therefore fails with ClassCastException here rather than
      // yielding null.
      ShapeableImageView bgLeftMic = ViewBindings.findChildViewById(rootView, id);
      if (bgLeftMic == null) {
        break missingId;
      }

      id = R.id.bgRightMic;
      ShapeableImageView bgRightMic = ViewBindings.findChildViewById(rootView, id);
      if (bgRightMic == null) {
        break missingId;
      }

      id = R.id.centerLine;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.heartBeatPbView;
      HeartBeatPbView heartBeatPbView = ViewBindings.findChildViewById(rootView, id);
      if (heartBeatPbView == null) {
        break missingId;
      }

      id = R.id.ivLeftIcon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.ivLeftMedal;
      ImageView ivLeftMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftMedal == null) {
        break missingId;
      }

      id = R.id.ivLeftMicState;
      ShapeableImageView ivLeftMicState = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftMicState == null) {
        break missingId;
      }

      id = R.id.ivLeftRole;
      TextView ivLeftRole = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftRole == null) {
        break missingId;
      }

      id = R.id.ivMatch;
      ImageView ivMatch = ViewBindings.findChildViewById(rootView, id);
      if (ivMatch == null) {
        break missingId;
      }

      id = R.id.ivRightIcon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.ivRightMedal;
      ImageView ivRightMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMedal == null) {
        break missingId;
      }

      id = R.id.ivRightMicState;
      ShapeableImageView ivRightMicState = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMicState == null) {
        break missingId;
      }

      id = R.id.ivRightRole;
      TextView ivRightRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRole == null) {
        break missingId;
      }

      id = R.id.leftPowerValueContainer;
      LinearLayout leftPowerValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftPowerValueContainer == null) {
        break missingId;
      }

      id = R.id.leftUserAvatar;
      RingAvatarView leftUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftUserAvatar == null) {
        break missingId;
      }

      id = R.id.leftUserNameContainer;
      ConstraintLayout leftUserNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftUserNameContainer == null) {
        break missingId;
      }

      id = R.id.leftUserSoundWave;
      LottieAnimationView leftUserSoundWave = ViewBindings.findChildViewById(rootView, id);
      if (leftUserSoundWave == null) {
        break missingId;
      }

      id = R.id.officialBtn;
      TextView officialBtn = ViewBindings.findChildViewById(rootView, id);
      if (officialBtn == null) {
        break missingId;
      }

      id = R.id.officialContainer;
      ConstraintLayout officialContainer = ViewBindings.findChildViewById(rootView, id);
      if (officialContainer == null) {
        break missingId;
      }

      id = R.id.officialHeartStateView;
      HeartBeatStateView officialHeartStateView = ViewBindings.findChildViewById(rootView, id);
      if (officialHeartStateView == null) {
        break missingId;
      }

      id = R.id.rightPowerValueContainer;
      LinearLayout rightPowerValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightPowerValueContainer == null) {
        break missingId;
      }

      id = R.id.rightUserAvatar;
      RingAvatarView rightUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightUserAvatar == null) {
        break missingId;
      }

      id = R.id.rightUserNameContainer;
      ConstraintLayout rightUserNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightUserNameContainer == null) {
        break missingId;
      }

      id = R.id.rightUserSoundWave;
      LottieAnimationView rightUserSoundWave = ViewBindings.findChildViewById(rootView, id);
      if (rightUserSoundWave == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvLeftMicStatus;
      TextView tvLeftMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftMicStatus == null) {
        break missingId;
      }

      id = R.id.tvLeftName;
      TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tvLeftPowerValue;
      TextView tvLeftPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftPowerValue == null) {
        break missingId;
      }

      id = R.id.tvMatchValue;
      TextView tvMatchValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchValue == null) {
        break missingId;
      }

      id = R.id.tvRightMicStatus;
      TextView tvRightMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRightMicStatus == null) {
        break missingId;
      }

      id = R.id.tvRightName;
      TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      // Last lookup; once it passes, all 32 locals are non-null.
      id = R.id.tvRightPowerValue;
      TextView tvRightPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRightPowerValue == null) {
        break missingId;
      }

      return new CVpHeartBeatOfficialViewBinding((ConstraintLayout) rootView, bgLeftMic, bgRightMic,
          centerLine, heartBeatPbView, ivLeftIcon, ivLeftMedal, ivLeftMicState, ivLeftRole, ivMatch,
          ivRightIcon, ivRightMedal, ivRightMicState, ivRightRole, leftPowerValueContainer,
          leftUserAvatar, leftUserNameContainer, leftUserSoundWave, officialBtn, officialContainer,
          officialHeartStateView, rightPowerValueContainer, rightUserAvatar, rightUserNameContainer,
          rightUserSoundWave, tvCount, tvLeftMicStatus, tvLeftName, tvLeftPowerValue, tvMatchValue,
          tvRightMicStatus, tvRightName, tvRightPowerValue);
    }
    // getResourceName turns the numeric id into the readable "package:id/name" form. For example,
    // a missing tvCount gives a name ending in ":id/tvCount".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so a caller that wants to tolerate an
    // incomplete layout has to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

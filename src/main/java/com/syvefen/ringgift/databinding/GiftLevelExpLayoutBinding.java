/*
 * Binds the gift_level_exp_layout layout: a ConstraintLayout root holding a progress bar, a mask
 * view, a value container and nine text views for level values and descriptions. inflate builds
 * the tree and passes its root to bind. bind first takes the root itself as contentLayout, then
 * looks up eleven children by id in a fixed order and stops at the first one it cannot find. The
 * finished object holds only final references into that tree, with the root reachable both as
 * getRoot() and as contentLayout.
 */
package com.syvefen.ringgift.databinding;

import com.syvefen.ringgift.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


/**
 * Built only by bind through the private constructor, so every field refers to a view that was
 * found.
 */
public final class GiftLevelExpLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, not a child; bind casts rather than searches for it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as plain View, so any view class carrying the levelMaskView id satisfies the lookup.
   */
  @NonNull
  public final View levelMaskView;

  @NonNull
  public final FrameLayout levelValueContainer;

  @NonNull
  public final ProgressBar levelExpProgress;

  @NonNull
  public final TextView endLevelText;

  @NonNull
  public final TextView levelDescText;

  @NonNull
  public final TextView levelPrivilegeText;

  @NonNull
  public final TextView levelStatusDescText;

  @NonNull
  public final TextView maxLevelDescText;

  @NonNull
  public final TextView selectValueText;

  @NonNull
  public final TextView startLevelText;

  @NonNull
  public final TextView totalRingPowerText;

  private GiftLevelExpLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View levelMaskView,
      @NonNull FrameLayout levelValueContainer, @NonNull ProgressBar levelExpProgress,
      @NonNull TextView endLevelText, @NonNull TextView levelDescText,
      @NonNull TextView levelPrivilegeText, @NonNull TextView levelStatusDescText,
      @NonNull TextView maxLevelDescText, @NonNull TextView selectValueText,
      @NonNull TextView startLevelText, @NonNull TextView totalRingPowerText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.levelMaskView = levelMaskView;
    this.levelValueContainer = levelValueContainer;
    this.levelExpProgress = levelExpProgress;
    this.endLevelText = endLevelText;
    this.levelDescText = levelDescText;
    this.levelPrivilegeText = levelPrivilegeText;
    this.levelStatusDescText = levelStatusDescText;
    this.maxLevelDescText = maxLevelDescText;
    this.selectValueText = selectValueText;
    this.startLevelText = startLevelText;
    this.totalRingPowerText = totalRingPowerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftLevelExpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftLevelExpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root; parent, if given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.gift_level_exp_layout, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftLevelExpLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast comes before any id is assigned, so a root that is not a ConstraintLayout fails
      // with ClassCastException before any lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Eleven lookups follow in field order; for example, if tvEndLevel and tvMaxLevelDesc are
      // both missing, the message names tvEndLevel, because the checks stop at the first miss.
      id = R.id.levelMaskView;
      View levelMaskView = ViewBindings.findChildViewById(rootView, id);
      if (levelMaskView == null) {
        break missingId;
      }

      id = R.id.levelValueContainer;
      FrameLayout levelValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelValueContainer == null) {
        break missingId;
      }

      // The pbLevelExp id must belong to a ProgressBar.
      id = R.id.pbLevelExp;
      ProgressBar levelExpProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelExpProgress == null) {
        break missingId;
      }

      id = R.id.tvEndLevel;
      TextView endLevelText = ViewBindings.findChildViewById(rootView, id);
      if (endLevelText == null) {
        break missingId;
      }

      id = R.id.tvLevelDesc;
      TextView levelDescText = ViewBindings.findChildViewById(rootView, id);
      if (levelDescText == null) {
        break missingId;
      }

      id = R.id.tvLevelPrivilege;
      TextView levelPrivilegeText = ViewBindings.findChildViewById(rootView, id);
      if (levelPrivilegeText == null) {
        break missingId;
      }

      id = R.id.tvLevelStatusDesc;
      TextView levelStatusDescText = ViewBindings.findChildViewById(rootView, id);
      if (levelStatusDescText == null) {
        break missingId;
      }

      id = R.id.tvMaxLevelDesc;
      TextView maxLevelDescText = ViewBindings.findChildViewById(rootView, id);
      if (maxLevelDescText == null) {
        break missingId;
      }

      id = R.id.tvSelectValue;
      TextView selectValueText = ViewBindings.findChildViewById(rootView, id);
      if (selectValueText == null) {
        break missingId;
      }

      id = R.id.tvStartLevel;
      TextView startLevelText = ViewBindings.findChildViewById(rootView, id);
      if (startLevelText == null) {
        break missingId;
      }

      id = R.id.tvTotalRingPower;
      TextView totalRingPowerText = ViewBindings.findChildViewById(rootView, id);
      if (totalRingPowerText == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as contentLayout, so getRoot() and contentLayout
      // return the same object.
      return new GiftLevelExpLayoutBinding((ConstraintLayout) rootView, contentLayout,
          levelMaskView, levelValueContainer, levelExpProgress, endLevelText, levelDescText,
          levelPrivilegeText, levelStatusDescText, maxLevelDescText, selectValueText,
          startLevelText, totalRingPowerText);
    }
    // id holds the last id assigned before the break, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

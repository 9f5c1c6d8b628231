/*
 * Gives typed access to the layout_chatroom_gift_dh layout: a ConstraintLayout root with nine
 * required children, among them a Group, a DonutProgressView, a nested ConstraintLayout and five
 * TextViews. Both inflate overloads build the tree and end in bind, which also accepts a tree from
 * elsewhere. bind finds each child by id in a fixed order and passes them with the root to the
 * private constructor. The first missing child stops the search and is named in the exception.
 */
package com.syvefen.ringgift.databinding;

import com.syvefen.ringgift.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.ringgift.view.DonutProgressView;

public final class LayoutChatroomGiftDhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group comboGroup;

  @NonNull
  public final DonutProgressView cpbTime;

  @NonNull
  public final FrameLayout flCombo;

  /**
   * messageTopGiftView is a separate ConstraintLayout found by id under the root, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout messageTopGiftView;

  @NonNull
  public final TextView tvBigCombo;

  @NonNull
  public final TextView tvComboFour;

  @NonNull
  public final TextView tvComboOne;

  @NonNull
  public final TextView tvComboThree;

  @NonNull
  public final TextView tvComboTwo;

  private LayoutChatroomGiftDhBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group comboGroup, @NonNull DonutProgressView cpbTime,
      @NonNull FrameLayout flCombo, @NonNull ConstraintLayout messageTopGiftView,
      @NonNull TextView tvBigCombo, @NonNull TextView tvComboFour, @NonNull TextView tvComboOne,
      @NonNull TextView tvComboThree, @NonNull TextView tvComboTwo) {
    this.rootView = rootView;
    this.comboGroup = comboGroup;
    this.cpbTime = cpbTime;
    this.flCombo = flCombo;
    this.messageTopGiftView = messageTopGiftView;
    this.tvBigCombo = tvBigCombo;
    this.tvComboFour = tvComboFour;
    this.tvComboOne = tvComboOne;
    this.tvComboThree = tvComboThree;
    this.tvComboTwo = tvComboTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatroomGiftDhBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatroomGiftDhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only supplies layout params here. Attaching is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chatroom_gift_dh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatroomGiftDhBinding bind(@NonNull View rootView) {
    // A missing required child breaks out so its resource name can be reported.
    int id;
    // Lookups follow the order below, not the numbering in the names. tv_combo_four is checked
    // before tv_combo_one, so if both are absent the message names tv_combo_four.
    missingId: {
      id = R.id.combo_group;
      Group comboGroup = ViewBindings.findChildViewById(rootView, id);
      if (comboGroup == null) {
        break missingId;
      }

      id = R.id.cpb_time;
      DonutProgressView cpbTime = ViewBindings.findChildViewById(rootView, id);
      if (cpbTime == null) {
        break missingId;
      }

      id = R.id.fl_combo;
      FrameLayout flCombo = ViewBindings.findChildViewById(rootView, id);
      if (flCombo == null) {
        break missingId;
      }

      id = R.id.message_top_gift_view;
      ConstraintLayout messageTopGiftView = ViewBindings.findChildViewById(rootView, id);
      if (messageTopGiftView == null) {
        break missingId;
      }

      id = R.id.tv_big_combo;
      TextView tvBigCombo = ViewBindings.findChildViewById(rootView, id);
      if (tvBigCombo == null) {
        break missingId;
      }

      id = R.id.tv_combo_four;
      TextView tvComboFour = ViewBindings.findChildViewById(rootView, id);
      if (tvComboFour == null) {
        break missingId;
      }

      id = R.id.tv_combo_one;
      TextView tvComboOne = ViewBindings.findChildViewById(rootView, id);
      if (tvComboOne == null) {
        break missingId;
      }

      id = R.id.tv_combo_three;
      TextView tvComboThree = ViewBindings.findChildViewById(rootView, id);
      if (tvComboThree == null) {
        break missingId;
      }

      id = R.id.tv_combo_two;
      TextView tvComboTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvComboTwo == null) {
        break missingId;
      }

      // Reached only when all nine children were found; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new LayoutChatroomGiftDhBinding((ConstraintLayout) rootView, comboGroup, cpbTime,
          flCombo, messageTopGiftView, tvBigCombo, tvComboFour, tvComboOne, tvComboThree,
          tvComboTwo);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

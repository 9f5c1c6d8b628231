/*
 * Gives typed access to the views of the fra_melancholy_room_gift_parent layout: a change icon, an
 * indicator row, a payment row with its icon and name, and a ViewPager, all under a
 * ConstraintLayout root. Either inflate method builds the view tree and passes its root to bind,
 * which looks up each child by id and fails at the first one that is absent. Callers that already
 * hold the inflated root can call bind directly. Once built, the object only holds final
 * references into that one tree.
 */
package com.syvefen.ringgift.databinding;

import com.syvefen.ringgift.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;


/**
 * Instances come only from bind, since the constructor is private, so every field has passed the
 * id check or is the root itself.
 */
public final class FraMelancholyRoomGiftParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView changeIcon;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final RelativeLayout paymentLayout;

  @NonNull
  public final TextView paymentName;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so no id check
   * guards this field.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ViewPager viewPager;

  private FraMelancholyRoomGiftParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView changeIcon, @NonNull LinearLayout indicatorLayout,
      @NonNull ImageView paymentIcon, @NonNull RelativeLayout paymentLayout,
      @NonNull TextView paymentName, @NonNull ConstraintLayout parentLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.changeIcon = changeIcon;
    this.indicatorLayout = indicatorLayout;
    this.paymentIcon = paymentIcon;
    this.paymentLayout = paymentLayout;
    this.paymentName = paymentName;
    this.parentLayout = parentLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraMelancholyRoomGiftParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraMelancholyRoomGiftParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left false and done below by hand, so bind always receives the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.fra_melancholy_room_gift_parent, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMelancholyRoomGiftParentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order; for example, if change_icon and llIndicator are found but
    // payment_icon is not, the break skips the rest and id still holds R.id.payment_icon for the
    // message.
    missingId: {
      id = R.id.change_icon;
      // ViewBindings.findChildViewById searches the views below the root, not the root itself, and
      // returns null when nothing matches.
      ImageView changeIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeIcon == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.payment_icon;
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.payment_layout;
      RelativeLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.payment_name;
      TextView paymentName = ViewBindings.findChildViewById(rootView, id);
      if (paymentName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout, a
      // failure that bypasses the missing-id message.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FraMelancholyRoomGiftParentBinding((ConstraintLayout) rootView, changeIcon,
          indicatorLayout, paymentIcon, paymentLayout, paymentName, parentLayout, viewPager);
    }
    // getResourceName returns a package:type/entry string, so the message names the id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

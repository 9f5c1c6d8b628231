/*
 * Wraps one inflated dialog_feedback layout and keeps typed references to thirteen of its views,
 * so callers need no findViewById calls. Both inflate overloads build the view tree from
 * R.layout.dialog_feedback and hand its root to bind. bind looks up each required id in a fixed
 * order. It either returns a filled binding or throws a NullPointerException that names the first
 * id it could not find. The binding keeps no other state: getRoot returns the same root the views
 * were found under, and every field is set once in the private constructor.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.android.client.component.middle.platform.R;

/**
 * Instances come only from bind, so holding one means every listed view was found; the fields are
 * final and never reassigned.
 */
public final class DialogFeedbackBinding implements ViewBinding {
  /**
   * This is the layout root, cast to RelativeLayout in bind; the cast throws ClassCastException if
   * the view passed to bind has another type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView score1Text;

  @NonNull
  public final TextView score2Text;

  @NonNull
  public final TextView score3Text;

  @NonNull
  public final TextView score4Text;

  @NonNull
  public final TextView score5Text;

  @NonNull
  public final LinearLayout scoreContainer;

  @NonNull
  public final LinearLayout step1Layout;

  /**
   * The field keeps the ViewStub itself; once the stub is inflated it removes itself from the
   * hierarchy, so this reference no longer points at a view in the layout.
   */
  @NonNull
  public final ViewStub step2Stub;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  private DialogFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout avatarLayout,
      @NonNull ImageView closeImage, @NonNull TextView countText, @NonNull TextView score1Text,
      @NonNull TextView score2Text, @NonNull TextView score3Text, @NonNull TextView score4Text,
      @NonNull TextView score5Text, @NonNull LinearLayout scoreContainer,
      @NonNull LinearLayout step1Layout, @NonNull ViewStub step2Stub, @NonNull TextView subTitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.closeImage = closeImage;
    this.countText = countText;
    this.score1Text = score1Text;
    this.score2Text = score2Text;
    this.score3Text = score3Text;
    this.score4Text = score4Text;
    this.score5Text = score5Text;
    this.scoreContainer = scoreContainer;
    this.step1Layout = step1Layout;
    this.step2Stub = step2Stub;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and its layout_
    // attributes from the XML are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root and bind receives it;
    // parent, when given, only supplies the root's layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Ids are checked top to bottom and the block ends at the first miss, so later ids go
    // unchecked; for example, if avatarFl is found but closeIv is not, id still holds R.id.closeIv
    // when control reaches the throw.
    missingId: {
      id = R.id.avatarFl;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.score1Tv;
      TextView score1Text = ViewBindings.findChildViewById(rootView, id);
      if (score1Text == null) {
        break missingId;
      }

      id = R.id.score2Tv;
      TextView score2Text = ViewBindings.findChildViewById(rootView, id);
      if (score2Text == null) {
        break missingId;
      }

      id = R.id.score3Tv;
      TextView score3Text = ViewBindings.findChildViewById(rootView, id);
      if (score3Text == null) {
        break missingId;
      }

      id = R.id.score4Tv;
      TextView score4Text = ViewBindings.findChildViewById(rootView, id);
      if (score4Text == null) {
        break missingId;
      }

      id = R.id.score5Tv;
      TextView score5Text = ViewBindings.findChildViewById(rootView, id);
      if (score5Text == null) {
        break missingId;
      }

      id = R.id.scoreContainerLl;
      LinearLayout scoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer == null) {
        break missingId;
      }

      id = R.id.step1Ll;
      LinearLayout step1Layout = ViewBindings.findChildViewById(rootView, id);
      if (step1Layout == null) {
        break missingId;
      }

      id = R.id.step2ViewStub;
      ViewStub step2Stub = ViewBindings.findChildViewById(rootView, id);
      if (step2Stub == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogFeedbackBinding((RelativeLayout) rootView, avatarLayout, closeImage,
          countText, score1Text, score2Text, score3Text, score4Text, score5Text, scoreContainer,
          step1Layout, step2Stub, subTitleText, titleText);
    }
    // getResourceName gives the full package:type/entry name of the failing id, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

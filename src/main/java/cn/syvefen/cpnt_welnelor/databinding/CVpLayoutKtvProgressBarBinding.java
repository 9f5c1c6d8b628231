/*
 * Provides typed access to the five children of c_vp_layout_ktv_progress_bar beneath a
 * ConstraintLayout root: a background view, a CardView, two text views and a Lottie view. inflate
 * inflates the layout and forwards its root to bind. bind checks each id in declaration order and,
 * before any object is built, throws naming the first one it cannot find.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpLayoutKtvProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so the bgProgress element can be of any view class.
   */
  @NonNull
  public final View bgProgress;

  /**
   * The field name and the id differ: this view is looked up under R.id.ll_card.
   */
  @NonNull
  public final CardView llCard;

  @NonNull
  public final TextView progressMaxValue;

  @NonNull
  public final TextView progressValue;

  @NonNull
  public final LottieAnimationView progressView;

  private CVpLayoutKtvProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgProgress, @NonNull CardView llCard, @NonNull TextView progressMaxValue,
      @NonNull TextView progressValue, @NonNull LottieAnimationView progressView) {
    this.rootView = rootView;
    this.bgProgress = bgProgress;
    this.llCard = llCard;
    this.progressMaxValue = progressMaxValue;
    this.progressValue = progressValue;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutKtvProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_ attributes are dropped and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutKtvProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.c_vp_layout_ktv_progress_bar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutKtvProgressBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bgProgress;
      View bgProgress = ViewBindings.findChildViewById(rootView, id);
      if (bgProgress == null) {
        break missingId;
      }

      // The element with this id must be a CardView, or the assignment throws ClassCastException
      // rather than the missing-view exception.
      id = R.id.ll_card;
      CardView llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.progressMaxValue;
      TextView progressMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (progressMaxValue == null) {
        break missingId;
      }

      id = R.id.progressValue;
      TextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      id = R.id.progressView;
      LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CVpLayoutKtvProgressBarBinding((ConstraintLayout) rootView, bgProgress, llCard,
          progressMaxValue, progressValue, progressView);
    }
    // For example, if progressValue is absent but the three earlier views are present, id is
    // R.id.progressValue and the message ends with ":id/progressValue".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

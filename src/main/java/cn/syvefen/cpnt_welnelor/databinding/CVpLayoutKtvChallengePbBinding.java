/*
 * Binds the three child views of c_vp_layout_ktv_challenge_pb, a KtvProgressBar, a Lottie
 * animation view and a title text, beneath a ConstraintLayout root. Construction goes from inflate
 * to bind, which looks up each id in turn and builds the object only when all three are present.
 * Otherwise it throws, naming the first missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.KtvProgressBar;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpLayoutKtvChallengePbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KtvProgressBar pbView;

  @NonNull
  public final LottieAnimationView progressTips;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, and every argument it passes has already been checked for
   * null.
   */
  private CVpLayoutKtvChallengePbBinding(@NonNull ConstraintLayout rootView,
      @NonNull KtvProgressBar pbView, @NonNull LottieAnimationView progressTips,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.pbView = pbView;
    this.progressTips = progressTips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutKtvChallengePbBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout root's attributes such as layout_width are not applied, and the
    // returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutKtvChallengePbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attachToRoot false keeps the return value as the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.c_vp_layout_ktv_challenge_pb, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutKtvChallengePbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // R.id.pbView also binds a plain View in the heart beat layout. Here the element must be a
      // KtvProgressBar, or the assignment throws ClassCastException.
      id = R.id.pbView;
      KtvProgressBar pbView = ViewBindings.findChildViewById(rootView, id);
      if (pbView == null) {
        break missingId;
      }

      // Reached only after pbView was found. If progressTips and title are both missing, only
      // progressTips is reported.
      id = R.id.progressTips;
      LottieAnimationView progressTips = ViewBindings.findChildViewById(rootView, id);
      if (progressTips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after all three lookups
      // have succeeded.
      return new CVpLayoutKtvChallengePbBinding((ConstraintLayout) rootView, pbView, progressTips,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

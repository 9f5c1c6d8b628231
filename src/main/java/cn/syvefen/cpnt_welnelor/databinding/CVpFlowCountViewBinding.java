/*
 * Binds a layout whose constraint-layout root holds an image view and a Lottie animation view, and
 * exposes both as final fields. inflate builds the tree from the layout and calls bind; bind looks
 * the children up one at a time, so the first one absent is the one named in the exception.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpFlowCountViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFlowCard;

  /**
   * Typed as LottieAnimationView, so the view with this id must be of that class or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieFlow;

  private CVpFlowCountViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFlowCard,
      @NonNull LottieAnimationView lottieFlow) {
    this.rootView = rootView;
    this.ivFlowCard = ivFlowCard;
    this.lottieFlow = lottieFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFlowCountViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout parameters are generated for the root and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFlowCountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_flow_count_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFlowCountViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivFlowCard;
      ImageView ivFlowCard = ViewBindings.findChildViewById(rootView, id);
      if (ivFlowCard == null) {
        break missingId;
      }

      // Reached only after ivFlowCard was found; id is overwritten here so that a failure below
      // reports this id instead.
      id = R.id.lottieFlow;
      LottieAnimationView lottieFlow = ViewBindings.findChildViewById(rootView, id);
      if (lottieFlow == null) {
        break missingId;
      }

      return new CVpFlowCountViewBinding((ConstraintLayout) rootView, ivFlowCard, lottieFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

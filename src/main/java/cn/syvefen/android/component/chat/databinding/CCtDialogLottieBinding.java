/*
 * Binds the c_ct_dialog_lottie layout, rooted at a ConstraintLayout, to a Lottie animation view
 * and a ProgressBar found by ID. inflate feeds the created tree to bind, and bind either returns a
 * binding with every field set or throws. container and the private root are the same view object,
 * since the root is cast twice.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtDialogLottieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ProgressBar progressBar;

  private CCtDialogLottieBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull LottieAnimationView lottieView,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.container = container;
    this.lottieView = lottieView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CCtDialogLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload calls this with a null parent and false, so no layout parameters
   * come from a container and nothing is attached.
   */
  @NonNull
  public static CCtDialogLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_dialog_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtDialogLottieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      // imgLottie is checked before progress_bar, so if both are absent the error names imgLottie.
      id = R.id.imgLottie;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CCtDialogLottieBinding((ConstraintLayout) rootView, container, lottieView,
          progressBar);
    }
    // Turns the leftover id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

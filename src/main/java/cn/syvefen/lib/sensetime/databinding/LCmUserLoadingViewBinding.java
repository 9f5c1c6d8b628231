/*
 * Binds the user loading view: a FrameLayout root holding a retry ImageView and a
 * LottieAnimationView for loading. inflate builds the root and hands it to bind. bind requires
 * both children and otherwise throws a NullPointerException naming the missing id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LCmUserLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ImageView retryIcon;

  private LCmUserLoadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView loadingAnimation, @NonNull ImageView retryIcon) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.retryIcon = retryIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmUserLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmUserLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here; the root is added to it afterwards when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.l_cm_user_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmUserLoadingViewBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported.
    int id;
    // ivRetry is searched before lavLoading, so when both are absent the message names ivRetry;
    // when only lavLoading is absent, id already holds lavLoading at the break.
    missingId: {
      id = R.id.ivRetry;
      ImageView retryIcon = ViewBindings.findChildViewById(rootView, id);
      if (retryIcon == null) {
        break missingId;
      }

      id = R.id.lavLoading;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // The constructor takes the animation before the icon, the reverse of the lookup order; the
      // arguments are matched by variable here, not by position in the search.
      return new LCmUserLoadingViewBinding((FrameLayout) rootView, loadingAnimation, retryIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the act_new_year_detection layout, so callers can reach a
 * navigation bar, two images, two Lottie animations and three text views without repeated lookups.
 * Instances come only from bind. Callers reach bind either directly, on an already inflated tree,
 * or through the inflate overloads, which inflate the layout and pass its root to bind. Bind
 * checks every required view and throws before any instance exists, so a returned binding never
 * holds a null field.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ActNewYearDetectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set in bind to the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final MateImageView middleImage;

  @NonNull
  public final LottieAnimationView detectionLoading;

  @NonNull
  public final LottieAnimationView detectionSuccess;

  @NonNull
  public final TextView detectionDesc;

  @NonNull
  public final TextView loadingDesc;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final CommonNavigateBar navigateBar;

  private ActNewYearDetectionBinding(@NonNull FrameLayout rootView, @NonNull CommonNavigateBar navigateBar,
      @NonNull FrameLayout container, @NonNull ImageView cameraImage,
      @NonNull MateImageView middleImage, @NonNull LottieAnimationView detectionLoading,
      @NonNull LottieAnimationView detectionSuccess, @NonNull TextView detectionDesc,
      @NonNull TextView loadingDesc, @NonNull TextView retryText) {
    this.rootView = rootView;
    this.navigateBar = navigateBar;
    this.container = container;
    this.cameraImage = cameraImage;
    this.middleImage = middleImage;
    this.detectionLoading = detectionLoading;
    this.detectionSuccess = detectionSuccess;
    this.detectionDesc = detectionDesc;
    this.loadingDesc = loadingDesc;
    this.retryText = retryText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNewYearDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNewYearDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root rather than the parent,
    // which bind needs. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.act_new_year_detection, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNewYearDetectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup. Breaking out of this block therefore leaves id
    // holding the first required view that was not found, in the order of the steps below.
    missingId: {
      id = R.id.cnbTitle;
      CommonNavigateBar navigateBar = ViewBindings.findChildViewById(rootView, id);
      if (navigateBar == null) {
        break missingId;
      }

      // If rootView is not a FrameLayout, this cast throws ClassCastException instead of the
      // missing-view exception. It runs only after cnbTitle has been found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.ivCameraImage;
      ImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.ivMiddle;
      MateImageView middleImage = ViewBindings.findChildViewById(rootView, id);
      if (middleImage == null) {
        break missingId;
      }

      id = R.id.lavDetectionLoading;
      LottieAnimationView detectionLoading = ViewBindings.findChildViewById(rootView, id);
      if (detectionLoading == null) {
        break missingId;
      }

      id = R.id.lavDetectionSuccess;
      LottieAnimationView detectionSuccess = ViewBindings.findChildViewById(rootView, id);
      if (detectionSuccess == null) {
        break missingId;
      }

      id = R.id.tvDetectionDesc;
      TextView detectionDesc = ViewBindings.findChildViewById(rootView, id);
      if (detectionDesc == null) {
        break missingId;
      }

      id = R.id.tvLoadingDesc;
      TextView loadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (loadingDesc == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      return new ActNewYearDetectionBinding((FrameLayout) rootView, navigateBar, container,
          cameraImage, middleImage, detectionLoading, detectionSuccess, detectionDesc, loadingDesc,
          retryText);
    }
    // Resources.getResourceName turns the numeric id into its qualified name to make the message
    // readable. Only the first absent view is reported, even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

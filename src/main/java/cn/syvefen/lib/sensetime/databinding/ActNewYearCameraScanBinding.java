/*
 * Binds act_new_year_camera_scan to typed fields for the face-scan camera screen. bind resolves
 * each child by id into a local, stops at the first one that is missing, and only then builds the
 * binding through the constructor, so an instance never holds a null view. inflate creates the
 * tree and forwards it to bind. The root serves as both rootView and flContentView.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.core.GLTextureView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

/**
 * Binding of act_new_year_camera_scan: the new-year face-scan camera screen. The root
 * (flContentView) holds the camera preview, the face frames, the tip image, the countdown
 * animation, the camera switch and the camera-permission prompt.
 */
public final class ActNewYearCameraScanBinding implements ViewBinding {
  /**
   * Same object as flContentView; both refer to the root that bind was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContentView;

  @NonNull
  public final CommonNavigateBar titleBar;

  @NonNull
  public final GLTextureView textureView;

  @NonNull
  public final ImageView faceFrame;

  @NonNull
  public final ImageView noFaceView;

  @NonNull
  public final ImageView ivScanTip;

  @NonNull
  public final LottieAnimationView lottieCountDown;

  @NonNull
  public final LottieAnimationView lottieSwitchCamera;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final TextView btnOpenPermission;

  /**
   * Takes views that bind has already checked and only stores them, so it can rely on every
   * argument being non-null.
   */
  private ActNewYearCameraScanBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContentView,
      @NonNull CommonNavigateBar titleBar,
      @NonNull GLTextureView textureView,
      @NonNull ImageView faceFrame,
      @NonNull ImageView noFaceView,
      @NonNull ImageView ivScanTip,
      @NonNull LottieAnimationView lottieCountDown,
      @NonNull LottieAnimationView lottieSwitchCamera,
      @NonNull LinearLayout permissionLayout,
      @NonNull TextView btnOpenPermission) {
    this.rootView = rootView;
    this.flContentView = flContentView;
    this.titleBar = titleBar;
    this.textureView = textureView;
    this.faceFrame = faceFrame;
    this.noFaceView = noFaceView;
    this.ivScanTip = ivScanTip;
    this.lottieCountDown = lottieCountDown;
    this.lottieSwitchCamera = lottieSwitchCamera;
    this.permissionLayout = permissionLayout;
    this.btnOpenPermission = btnOpenPermission;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNewYearCameraScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNewYearCameraScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. The root is attached below so that bind receives
    // the inflated FrameLayout rather than parent.
    View root = inflater.inflate(R.layout.act_new_year_camera_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNewYearCameraScanBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the labelled block is left with
    // id still naming that view, and the code after the block turns it into the error message.
    int id;
    missingId: {
      // The content frame is the root itself, so it needs no lookup and cannot be missing. A root
      // that is not a FrameLayout fails here with ClassCastException.
      FrameLayout flContentView = (FrameLayout) rootView;

      // Lookups run in this fixed order, and the first null leaves the block, so views after it
      // are never searched for.
      id = R.id.titleBar;
      CommonNavigateBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.textureView;
      GLTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.faceFrame;
      ImageView faceFrame = ViewBindings.findChildViewById(rootView, id);
      if (faceFrame == null) {
        break missingId;
      }

      id = R.id.noFaceView;
      ImageView noFaceView = ViewBindings.findChildViewById(rootView, id);
      if (noFaceView == null) {
        break missingId;
      }

      id = R.id.ivScanTip;
      ImageView ivScanTip = ViewBindings.findChildViewById(rootView, id);
      if (ivScanTip == null) {
        break missingId;
      }

      id = R.id.lottieCountDown;
      LottieAnimationView lottieCountDown = ViewBindings.findChildViewById(rootView, id);
      if (lottieCountDown == null) {
        break missingId;
      }

      id = R.id.lottieSwitchCamera;
      LottieAnimationView lottieSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (lottieSwitchCamera == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.btnOpenPermission;
      TextView btnOpenPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenPermission == null) {
        break missingId;
      }

      // Reached only when all nine looked-up views were found. rootView is cast again for the root
      // parameter, giving the same object as flContentView.
      return new ActNewYearCameraScanBinding((FrameLayout) rootView, flContentView, titleBar, textureView, faceFrame, noFaceView, ivScanTip, lottieCountDown, lottieSwitchCamera, permissionLayout, btnOpenPermission);
    }
    // getResourceName returns the full package:type/entry form, so a missing faceFrame gives a
    // message ending in :id/faceFrame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

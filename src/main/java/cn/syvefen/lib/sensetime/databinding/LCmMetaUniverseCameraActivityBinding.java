/*
 * Wraps l_cm_meta_universe_camera_activity with typed references to its FrameLayout root and ten
 * descendants. The root doubles as flContentView. inflate builds the tree and calls bind. bind
 * resolves the descendants in declaration order, and the first one absent ends the lookup with a
 * NullPointerException that names its id.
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
 * Binding of l_cm_meta_universe_camera_activity: the avatar face-scan camera screen. The root
 * (flContentView) holds the camera preview, the face frames, the tip image, the countdown
 * animation and the camera-permission prompt.
 */
public final class LCmMetaUniverseCameraActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView. bind assigns the cast root here instead of searching for a child, so
   * getRoot and this field return one view.
   */
  @NonNull
  public final FrameLayout flContentView;

  @NonNull
  public final CommonNavigateBar topBar;

  @NonNull
  public final GLTextureView textureView;

  @NonNull
  public final ImageView faceFrameView;

  @NonNull
  public final ImageView noFaceFrameView;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final LottieAnimationView countDownLottie;

  /**
   * Declared as a LottieAnimationView, like countDownLottie. A view of another class under this id
   * makes bind throw ClassCastException at its assignment.
   */
  @NonNull
  public final LottieAnimationView switchCameraView;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final TextView openPermissionView;

  @NonNull
  public final FrameLayout extraLayout;

  /**
   * Private, so bind is the only way to create a binding, and it passes every argument only after
   * its null check.
   */
  private LCmMetaUniverseCameraActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContentView,
      @NonNull CommonNavigateBar topBar,
      @NonNull GLTextureView textureView,
      @NonNull ImageView faceFrameView,
      @NonNull ImageView noFaceFrameView,
      @NonNull ImageView tipImage,
      @NonNull LottieAnimationView countDownLottie,
      @NonNull LottieAnimationView switchCameraView,
      @NonNull LinearLayout permissionLayout,
      @NonNull TextView openPermissionView,
      @NonNull FrameLayout extraLayout) {
    this.rootView = rootView;
    this.flContentView = flContentView;
    this.topBar = topBar;
    this.textureView = textureView;
    this.faceFrameView = faceFrameView;
    this.noFaceFrameView = noFaceFrameView;
    this.tipImage = tipImage;
    this.countDownLottie = countDownLottie;
    this.switchCameraView = switchCameraView;
    this.permissionLayout = permissionLayout;
    this.openPermissionView = openPermissionView;
    this.extraLayout = extraLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the caller places the returned root.
   */
  @NonNull
  public static LCmMetaUniverseCameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaUniverseCameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent supplies layout params. addView attaches only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.l_cm_meta_universe_camera_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaUniverseCameraActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before any lookup and outside the id checks, because the root has no id to search
      // for. A root that is not a FrameLayout throws ClassCastException here before any child is
      // examined.
      FrameLayout flContentView = (FrameLayout) rootView;

      // Each lookup sets id first so a break carries it to the throw. With topBar and extraLayout
      // both missing, topBar is the one reported.
      id = R.id.topBar;
      CommonNavigateBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.textureView;
      GLTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.faceFrameView;
      ImageView faceFrameView = ViewBindings.findChildViewById(rootView, id);
      if (faceFrameView == null) {
        break missingId;
      }

      id = R.id.noFaceFrameView;
      ImageView noFaceFrameView = ViewBindings.findChildViewById(rootView, id);
      if (noFaceFrameView == null) {
        break missingId;
      }

      id = R.id.tipImage;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.countDownLottie;
      LottieAnimationView countDownLottie = ViewBindings.findChildViewById(rootView, id);
      if (countDownLottie == null) {
        break missingId;
      }

      id = R.id.switchCameraView;
      LottieAnimationView switchCameraView = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraView == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.openPermissionView;
      TextView openPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (openPermissionView == null) {
        break missingId;
      }

      id = R.id.extraLayout;
      FrameLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      // rootView is cast again here. Since flContentView came from the same cast, the first two
      // constructor arguments are one view.
      return new LCmMetaUniverseCameraActivityBinding((FrameLayout) rootView, flContentView, topBar, textureView, faceFrameView, noFaceFrameView, tipImage, countDownLottie, switchCameraView, permissionLayout, openPermissionView, extraLayout);
    }
    // Only reachable by a break; id names the child whose lookup returned null, in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

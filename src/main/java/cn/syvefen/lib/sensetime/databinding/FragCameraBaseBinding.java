/*
 * Binds the frag_camera_base layout, whose ConstraintLayout root holds two ViewStub placeholders,
 * a SLTouchFocusView, a TextSurface, a TextView and an ImageView. The inflate overloads inflate
 * without attaching, optionally add the root to the given parent, and pass it to bind. bind
 * resolves the six children by ID in order and fails with a named NullPointerException if any is
 * absent.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.anisurface.TextSurface;
import cn.syvefen.lib.sensetime.R;

import com.quarolor.slmediasdkandroid.ui.SLTouchFocusView;

public final class FragCameraBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like previewStub, this holds the ViewStub itself; after ViewStub.inflate swaps the stub for
   * its layout, the field still points at the detached stub, so the inflated view must be taken
   * from the inflate call's return value.
   */
  @NonNull
  public final ViewStub controllerStub;

  @NonNull
  public final SLTouchFocusView focusRect;

  @NonNull
  public final TextView fpsText;

  @NonNull
  public final ImageView mosaicMask;

  @NonNull
  public final ViewStub previewStub;

  @NonNull
  public final TextSurface textSurface;

  private FragCameraBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub controllerStub, @NonNull SLTouchFocusView focusRect,
      @NonNull TextView fpsText, @NonNull ImageView mosaicMask, @NonNull ViewStub previewStub,
      @NonNull TextSurface textSurface) {
    this.rootView = rootView;
    this.controllerStub = controllerStub;
    this.focusRect = focusRect;
    this.fpsText = fpsText;
    this.mosaicMask = mosaicMask;
    this.previewStub = previewStub;
    this.textSurface = textSurface;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCameraBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCameraBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; the later addView is the sole
    // attachment path, so the view is never added twice.
    View root = inflater.inflate(R.layout.frag_camera_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCameraBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before testing the result, so a break out of this block
    // leaves id naming the first missing view, which the throw below turns into a readable
    // resource name.
    missingId: {
      id = R.id.controllerStub;
      ViewStub controllerStub = ViewBindings.findChildViewById(rootView, id);
      if (controllerStub == null) {
        break missingId;
      }

      id = R.id.focusRect;
      SLTouchFocusView focusRect = ViewBindings.findChildViewById(rootView, id);
      if (focusRect == null) {
        break missingId;
      }

      id = R.id.fpsText;
      TextView fpsText = ViewBindings.findChildViewById(rootView, id);
      if (fpsText == null) {
        break missingId;
      }

      id = R.id.mosaicMask;
      ImageView mosaicMask = ViewBindings.findChildViewById(rootView, id);
      if (mosaicMask == null) {
        break missingId;
      }

      id = R.id.previewStub;
      ViewStub previewStub = ViewBindings.findChildViewById(rootView, id);
      if (previewStub == null) {
        break missingId;
      }

      id = R.id.textSurface;
      TextSurface textSurface = ViewBindings.findChildViewById(rootView, id);
      if (textSurface == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes the layout's root type; a root of another type makes
      // bind throw ClassCastException here.
      return new FragCameraBaseBinding((ConstraintLayout) rootView, controllerStub, focusRect,
          fpsText, mosaicMask, previewStub, textSurface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

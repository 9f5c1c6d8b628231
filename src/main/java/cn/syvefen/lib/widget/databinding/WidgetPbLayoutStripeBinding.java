/*
 * Binds the stripe progress layout, a RelativeLayout root holding two AppCompatImageView children:
 * a background image and a progress image. The inflate overloads load the layout and hand its root
 * to bind. bind looks up both images and returns a binding only when both exist; otherwise it
 * throws with the id that was missing.
 */
package cn.syvefen.lib.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.widget.R;

public final class WidgetPbLayoutStripeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView pBackgroundIv;

  @NonNull
  public final AppCompatImageView pProgressIv;

  private WidgetPbLayoutStripeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView pBackgroundIv, @NonNull AppCompatImageView pProgressIv) {
    this.rootView = rootView;
    this.pBackgroundIv = pBackgroundIv;
    this.pProgressIv = pProgressIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPbLayoutStripeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPbLayoutStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind needs; a
    // given parent only supplies layout params.
    View root = inflater.inflate(R.layout.widget_pb_layout_stripe, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPbLayoutStripeBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The background is checked before the progress image, so if both are missing the error
      // names p_background_iv.
      id = R.id.p_background_iv;
      AppCompatImageView pBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (pBackgroundIv == null) {
        break missingId;
      }

      id = R.id.p_progress_iv;
      AppCompatImageView pProgressIv = ViewBindings.findChildViewById(rootView, id);
      if (pProgressIv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new WidgetPbLayoutStripeBinding((RelativeLayout) rootView, pBackgroundIv, pProgressIv);
    }
    // id still holds the id whose lookup returned null when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

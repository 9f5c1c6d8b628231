/*
 * Binds the c_mid_fullscreen_anim layout: a FrameLayout root holding an SLNGiftView, an ImageView
 * and a plain View. Both inflate overloads end in bind. bind resolves the three ids in order and
 * throws a NullPointerException naming the first one it cannot find. If all three are present, it
 * wraps them together with the root.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarolor.slplayer.slgift.SLNGiftView;

public final class CMidFullscreenAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SLNGiftView animView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final View touchView;

  private CMidFullscreenAnimBinding(@NonNull FrameLayout rootView, @NonNull SLNGiftView animView,
      @NonNull ImageView btnClose, @NonNull View touchView) {
    this.rootView = rootView;
    this.animView = animView;
    this.btnClose = btnClose;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CMidFullscreenAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CMidFullscreenAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built against the parent's layout params but not attached by the inflater.
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.c_mid_fullscreen_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CMidFullscreenAnimBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id being looked up.
    missingId: {
      id = R.id.animView;
      SLNGiftView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // touchView is bound as a plain View, so a view of any class with this id satisfies the
      // lookup.
      id = R.id.touchView;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      // Unlike containerLayout in the other bindings, the root is cast only here. A root that is
      // not a FrameLayout therefore throws ClassCastException only after all three lookups have
      // succeeded.
      return new CMidFullscreenAnimBinding((FrameLayout) rootView, animView, btnClose, touchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

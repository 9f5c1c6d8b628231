/*
 * Typed wrapper for the act_screen_shot_edit layout, whose single bound view is the root
 * FrameLayout, available from getRoot and as container. The inflate overloads inflate the layout
 * unattached and hand the root to bind, adding it to a parent first only when attachToParent is
 * true.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

public final class ActScreenShotEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActScreenShotEditBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActScreenShotEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScreenShotEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the root rather than the parent. A non-null parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.act_screen_shot_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActScreenShotEditBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout. Both container and rootView
    // refer to this same view.
    FrameLayout container = (FrameLayout) rootView;

    return new ActScreenShotEditBinding((FrameLayout) rootView, container);
  }
}

/*
 * Wraps the root of l_cm_layout_publish_pop, a layout with no child views bound, so the binding is
 * just the root: inflate inflates and forwards, and bind checks and casts.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

/**
 * Binding for l_cm_layout_publish_pop. The popup's callers use only the root.
 */
public final class LCmLayoutPublishPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LCmLayoutPublishPopBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmLayoutPublishPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmLayoutPublishPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.l_cm_layout_publish_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmLayoutPublishPopBinding bind(@NonNull View rootView) {
    // Guards against a null root, which the cast below would let through. A root that is not a
    // LinearLayout fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LCmLayoutPublishPopBinding((LinearLayout) rootView);
  }
}

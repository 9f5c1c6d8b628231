/*
 * Inflates or wraps the guest plaza demo layout, whose root must be a LinearLayout; bind performs
 * no child lookups, so it succeeds for any non-null LinearLayout root.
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
 * Binding of l_cm_meta_plaza_guest_demo_activity: the guest plaza demo screen. The layout root
 * (llContent) is the only bound view.
 */
public final class LCmMetaPlazaGuestDemoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  private LCmMetaPlazaGuestDemoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmMetaPlazaGuestDemoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaPlazaGuestDemoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation gives the root layout params from parent; attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.l_cm_meta_plaza_guest_demo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaPlazaGuestDemoActivityBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below, since casting null does not
    // throw, and would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // llContent is the root itself, so the llContent field and getRoot return the same object.
    LinearLayout llContent = (LinearLayout) rootView;
    return new LCmMetaPlazaGuestDemoActivityBinding((LinearLayout) rootView, llContent);
  }
}

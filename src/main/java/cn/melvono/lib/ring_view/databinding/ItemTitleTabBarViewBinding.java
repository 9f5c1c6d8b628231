package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import com.google.android.material.tabs.TabLayout;

/**
 * The layout is a bare TabLayout root from the Material library, so only getRoot is exposed.
 */
public final class ItemTitleTabBarViewBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  private ItemTitleTabBarViewBinding(@NonNull TabLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleTabBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, or addView throws.
   */
  @NonNull
  public static ItemTitleTabBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_title_tab_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleTabBarViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null, so a null root is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TabLayout view = (TabLayout) rootView;
    return new ItemTitleTabBarViewBinding(view);
  }
}

/*
 * Wraps a list item whose layout consists of a single CenterPlaceView root with no required
 * children. inflate builds that view from its layout, optionally adds it to a parent, and calls
 * bind. bind only checks and casts the root.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.CenterPlaceView;

public final class LCmMetaUniverseSelectPlaceItemBinding implements ViewBinding {
  @NonNull
  private final CenterPlaceView rootView;

  /**
   * This holds the same object as rootView, so the field and the getRoot method return one view.
   */
  @NonNull
  public final CenterPlaceView getRoot;

  private LCmMetaUniverseSelectPlaceItemBinding(@NonNull CenterPlaceView rootView,
      @NonNull CenterPlaceView getRoot) {
    this.rootView = rootView;
    this.getRoot = getRoot;
  }

  @Override
  @NonNull
  public CenterPlaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmMetaUniverseSelectPlaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaUniverseSelectPlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.l_cm_meta_universe_select_place_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaUniverseSelectPlaceItemBinding bind(@NonNull View rootView) {
    // No child lookups follow that would dereference rootView, so null is rejected explicitly here
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must itself be a CenterPlaceView. Any other class throws ClassCastException
    // here.
    CenterPlaceView getRoot = (CenterPlaceView) rootView;

    return new LCmMetaUniverseSelectPlaceItemBinding((CenterPlaceView) rootView, getRoot);
  }
}

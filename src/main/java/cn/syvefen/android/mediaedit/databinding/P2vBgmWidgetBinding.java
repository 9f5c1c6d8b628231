/*
 * Holds the p2v_bgm_widget tree: a RelativeLayout root and three custom coordinator layouts from
 * the views package, kept as public fields so no caller has to search the tree. Both inflate
 * overloads build the layout and then call bind. bind requires all three ids and throws a
 * NullPointerException naming the first one that is absent. The fields hold exactly the views
 * found at bind time and cannot be reassigned.
 */
package cn.syvefen.android.mediaedit.databinding;

import cn.syvefen.android.mediaedit.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.views.BgmCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.BgmCuttingCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.BgmLibCoordinatorLayout;

public final class P2vBgmWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BgmCoordinatorLayout bgmBottomLayout;

  @NonNull
  public final BgmCuttingCoordinatorLayout bgmCuttingBottomLayout;

  @NonNull
  public final BgmLibCoordinatorLayout bgmLibBottomLayout;

  private P2vBgmWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull BgmCoordinatorLayout bgmBottomLayout,
      @NonNull BgmCuttingCoordinatorLayout bgmCuttingBottomLayout,
      @NonNull BgmLibCoordinatorLayout bgmLibBottomLayout) {
    this.rootView = rootView;
    this.bgmBottomLayout = bgmBottomLayout;
    this.bgmCuttingBottomLayout = bgmCuttingBottomLayout;
    this.bgmLibBottomLayout = bgmLibBottomLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2vBgmWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2vBgmWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p2v_bgm_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2vBgmWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgmBottomLayout;
      // findChildViewById is generic over the view type. An id present on a view of another class
      // therefore passes the null check but throws a ClassCastException at this assignment.
      BgmCoordinatorLayout bgmBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgmBottomLayout == null) {
        break missingId;
      }

      id = R.id.bgmCuttingBottomLayout;
      BgmCuttingCoordinatorLayout bgmCuttingBottomLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (bgmCuttingBottomLayout == null) {
        break missingId;
      }

      id = R.id.bgmLibBottomLayout;
      BgmLibCoordinatorLayout bgmLibBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgmLibBottomLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views, since every break skips past
      // this return to the throw.
      return new P2vBgmWidgetBinding((RelativeLayout) rootView, bgmBottomLayout,
          bgmCuttingBottomLayout, bgmLibBottomLayout);
    }
    // This local variable shares its name with the block label. Labels and variables live in
    // separate namespaces, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

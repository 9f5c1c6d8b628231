/*
 * Binds the item_gift_tab_bag_layout layout to typed fields: a ConstraintLayout root with an
 * ImageView, a red-dot view and a TextView. inflate builds the tree and passes it to bind, which
 * resolves the three children by id and throws NullPointerException naming the first one absent;
 * clRootView is the root itself.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;

import com.syvefen.ringgift.R;

public final class ItemGiftTabBagLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final ImageView ivTabSort;

  @NonNull
  public final RingRedDotView redPoint;

  @NonNull
  public final TextView tvTab;

  private ItemGiftTabBagLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootView, @NonNull ImageView ivTabSort,
      @NonNull RingRedDotView redPoint, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.ivTabSort = ivTabSort;
    this.redPoint = redPoint;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftTabBagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftTabBagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by the addView below, not by the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_tab_bag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftTabBagLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      id = R.id.ivTabSort;
      ImageView ivTabSort = ViewBindings.findChildViewById(rootView, id);
      if (ivTabSort == null) {
        break missingId;
      }

      id = R.id.redPoint;
      RingRedDotView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tvTab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      return new ItemGiftTabBagLayoutBinding((ConstraintLayout) rootView, clRootView, ivTabSort,
          redPoint, tvTab);
    }
    // With ivTabSort and redPoint found but tvTab absent, id is R.id.tvTab and the message ends
    // with its name, such as <package>:id/tvTab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

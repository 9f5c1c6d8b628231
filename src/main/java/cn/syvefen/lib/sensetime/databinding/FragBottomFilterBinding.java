/*
 * Wraps the inflated frag_bottom_filter layout, holding its CoordinatorLayout root and six
 * required child views as final fields so callers reach them without repeated lookups. Both
 * inflate overloads end in bind, which resolves each child by ID in a fixed order and builds the
 * instance through the private constructor. A missing child makes bind throw instead of returning
 * a partly filled binding.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

import com.google.android.material.tabs.TabLayout;

public final class FragBottomFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final LinearLayout llFilterType;

  @NonNull
  public final ConstraintLayout peekLayout;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final TabLayout tabLayout;

  private FragBottomFilterBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivFold, @NonNull LinearLayout llFilterType,
      @NonNull ConstraintLayout peekLayout, @NonNull RecyclerView rvFilter,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivFold = ivFold;
    this.llFilterType = llFilterType;
    this.peekLayout = peekLayout;
    this.rvFilter = rvFilter;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBottomFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBottomFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets the inflater build layout params from parent without adding
    // the view, so the returned root is the layout itself; attachment, when asked for, is done by
    // hand on the next line.
    View root = inflater.inflate(R.layout.frag_bottom_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBottomFilterBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the throw
    // with id still holding the absent ID; lookups run top to bottom, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivFold;
      ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.ll_filter_type;
      LinearLayout llFilterType = ViewBindings.findChildViewById(rootView, id);
      if (llFilterType == null) {
        break missingId;
      }

      id = R.id.peekLayout;
      ConstraintLayout peekLayout = ViewBindings.findChildViewById(rootView, id);
      if (peekLayout == null) {
        break missingId;
      }

      id = R.id.rvFilter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; any other root type fails here with
      // ClassCastException even when all six children were found.
      return new FragBottomFilterBinding((CoordinatorLayout) rootView, ivDelete, ivFold,
          llFilterType, peekLayout, rvFilter, tabLayout);
    }
    // getResourceName gives the full resource name, such as package:id/ivFold, so the message
    // names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

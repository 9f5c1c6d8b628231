/*
 * Turns one layout into typed references to its empty-state view, list and pull-to-refresh
 * container. The inflate overloads inflate the layout and pass its root to bind, which checks
 * three ids in a fixed order. It returns a binding only when all three are found, and otherwise
 * throws naming the missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentKtvMatchToolHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  /**
   * Private, so every instance comes from bind with all three children already checked non-null.
   */
  private CVpFragmentKtvMatchToolHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout pullToRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.pullToRefresh = pullToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentKtvMatchToolHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentKtvMatchToolHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can still supply layout params. addView below attaches
    // only on request and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.c_vp_fragment_ktv_match_tool_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentKtvMatchToolHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Field names differ from the ids here: recyclerView reads R.id.match_list_recyclerview and
      // pullToRefresh reads R.id.pull_to_refresh, so an id renamed in the layout is changed here,
      // not in the field.
      id = R.id.match_list_recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      return new CVpFragmentKtvMatchToolHistoryBinding((ConstraintLayout) rootView, emptyView,
          recyclerView, pullToRefresh);
    }
    // id holds the lookup that failed. For example, if emptyView and the list exist but the
    // refresh layout does not, getResourceName turns R.id.pull_to_refresh into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

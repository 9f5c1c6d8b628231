/*
 * Binds the group chat classify search layout to typed fields. The layout is a ConstraintLayout
 * with an empty view, a search view, a results list and a create-group text. inflate builds the
 * tree detached, attaches it when asked, and calls bind. bind resolves four ids in order, throws
 * naming the first one missing, and casts the root only after all four are found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.EmptyView;

/**
 * {@link ViewBinding} that wraps R.layout.c_ct_fragment_group_chat_classify_search.
 */
public final class CCtFragmentGroupChatClassifySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final CommonSearchView etSearchView;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tvCreateGroup;

  /**
   * Only bind calls this, so each reference is the view found for its id.
   */
  private CCtFragmentGroupChatClassifySearchBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EmptyView emptyView, @NonNull CommonSearchView etSearchView,
      @NonNull RecyclerView rvSearch, @NonNull TextView tvCreateGroup) {
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
    this.etSearchView = etSearchView;
    this.rvSearch = rvSearch;
    this.tvCreateGroup = tvCreateGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CCtFragmentGroupChatClassifySearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtFragmentGroupChatClassifySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root's layout params can be built; false leaves attaching to the
    // code below.
    View root = inflater.inflate(R.layout.c_ct_fragment_group_chat_classify_search, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtFragmentGroupChatClassifySearchBinding bind(@NonNull View rootView) {
    // Set before each lookup so it names the missing view after a break; with emptyView found but
    // etSearchView absent, it holds R.id.etSearchView.
    int id;
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.etSearchView;
      CommonSearchView etSearchView = ViewBindings.findChildViewById(rootView, id);
      if (etSearchView == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.tvCreateGroup;
      TextView tvCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateGroup == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when all four
      // children exist.
      return new CCtFragmentGroupChatClassifySearchBinding((ConstraintLayout) rootView, emptyView,
          etSearchView, rvSearch, tvCreateGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

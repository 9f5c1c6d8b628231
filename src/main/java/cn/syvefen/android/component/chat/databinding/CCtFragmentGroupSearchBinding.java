/*
 * Binds the group search layout, a FrameLayout holding one RecyclerView, to typed fields. inflate
 * builds it detached, adds it to the parent when asked, and calls bind. bind casts the root, looks
 * up rv_search, and throws with that id's name if it is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

/**
 * {@link ViewBinding} that wraps R.layout.c_ct_fragment_group_search.
 */
public final class CCtFragmentGroupSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * The root itself, the same object getRoot returns, because bind passes the root for both
   * fields.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSearch;

  private CCtFragmentGroupSearchBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout rootView, @NonNull RecyclerView rvSearch) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.rvSearch = rvSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CCtFragmentGroupSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtFragmentGroupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_fragment_group_search, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtFragmentGroupSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before the lookup, so a root of the wrong type fails with ClassCastException first.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      return new CCtFragmentGroupSearchBinding((FrameLayout) rootView, rootView_, rvSearch);
    }
    // Only rv_search can be missing here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

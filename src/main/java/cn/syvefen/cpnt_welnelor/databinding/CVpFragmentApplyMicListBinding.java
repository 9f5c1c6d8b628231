/*
 * Binds the c_vp_fragment_apply_mic_list layout: a constraint-layout root containing a FrameLayout
 * container, a CommonSearchView and a RecyclerView of users. bind checks the three children in the
 * order container, search view, list, and throws a NullPointerException naming the first missing
 * id. inflate builds the tree and hands it to bind.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentApplyMicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the container in CVpFraMyClueBinding, this one is a child found by id, not the root, so
   * it must exist under the root.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CommonSearchView etSearchLayout;

  @NonNull
  public final RecyclerView rvUser;

  private CVpFragmentApplyMicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull CommonSearchView etSearchLayout,
      @NonNull RecyclerView rvUser) {
    this.rootView = rootView;
    this.container = container;
    this.etSearchLayout = etSearchLayout;
    this.rvUser = rvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentApplyMicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; the inflater is told not to attach, so addView
   * is the only attach step and happens once.
   */
  @NonNull
  public static CVpFragmentApplyMicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_apply_mic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentApplyMicListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so after a failure it names that view; for example,
      // a missing search view leaves R.id.etSearchLayout for the message.
      id = R.id.etSearchLayout;
      CommonSearchView etSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (etSearchLayout == null) {
        break missingId;
      }

      id = R.id.rvUser;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      return new CVpFragmentApplyMicListBinding((ConstraintLayout) rootView, container,
          etSearchLayout, rvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

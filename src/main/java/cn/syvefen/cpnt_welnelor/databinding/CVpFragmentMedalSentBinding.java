/*
 * Turns one layout into a typed reference to its single RecyclerView, rvSentRoomUser. Inflate
 * builds the tree and calls bind, which returns a binding holding the list or throws
 * NullPointerException naming the missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentMedalSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSentRoomUser;

  /**
   * Private, so a binding exists only after bind has found the list.
   */
  private CVpFragmentMedalSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSentRoomUser) {
    this.rootView = rootView;
    this.rvSentRoomUser = rvSentRoomUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentMedalSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentMedalSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. addView below attaches only when asked, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.c_vp_fragment_medal_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentMedalSentBinding bind(@NonNull View rootView) {
    // The lookup searches rootView's descendants. A missing list stops binding before the
    // ConstraintLayout cast below runs.
    int id = R.id.rvSentRoomUser;
    RecyclerView rvSentRoomUser = ViewBindings.findChildViewById(rootView, id);
    if (rvSentRoomUser == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
    return new CVpFragmentMedalSentBinding((ConstraintLayout) rootView, rvSentRoomUser);
  }
}

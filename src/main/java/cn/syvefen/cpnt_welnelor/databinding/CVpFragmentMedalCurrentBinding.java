/*
 * Turns one layout into a typed reference to its single RecyclerView. The inflate overloads
 * inflate the layout and pass its root to bind, which either returns a binding or throws when the
 * list id is absent.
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

public final class CVpFragmentMedalCurrentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCurrentRoomUser;

  private CVpFragmentMedalCurrentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCurrentRoomUser) {
    this.rootView = rootView;
    this.rvCurrentRoomUser = rvCurrentRoomUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentMedalCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentMedalCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies layout params. Attaching is left to the check below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_fragment_medal_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentMedalCurrentBinding bind(@NonNull View rootView) {
    // With only one child, bind checks it directly instead of using a labeled block. The message
    // names R.id.rvCurrentRoomUser through getResourceName.
    int id = R.id.rvCurrentRoomUser;
    RecyclerView rvCurrentRoomUser = ViewBindings.findChildViewById(rootView, id);
    if (rvCurrentRoomUser == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new CVpFragmentMedalCurrentBinding((ConstraintLayout) rootView, rvCurrentRoomUser);
  }
}

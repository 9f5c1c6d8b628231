/*
 * Turns one layout into typed references to its Space and NoScrollViewPager children. Both inflate
 * overloads build the view tree and pass its root to bind, which finds each child by id and
 * returns a binding holding them, or throws naming the first id it could not find.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.NoScrollViewPager;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentKtvMatchToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space space;

  @NonNull
  public final NoScrollViewPager viewPager;

  private CVpFragmentKtvMatchToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space space, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.space = space;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentKtvMatchToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentKtvMatchToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. The view is added
    // on the next lines instead, so a true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.c_vp_fragment_ktv_match_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentKtvMatchToolBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves the block with id still holding that lookup's id, so if both
    // views are absent the message names space.
    missingId: {
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CVpFragmentKtvMatchToolBinding((ConstraintLayout) rootView, space, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

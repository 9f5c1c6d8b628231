/*
 * View binding for the c_ct_layout_theme_day_tip_pop layout: a ConstraintLayout root with the tip
 * text and three TextViews named bottom, left and right triangle. inflate creates the tree and
 * bind resolves the four children by ID. If a child is missing, bind throws a NullPointerException
 * that names the first one it cannot find. All fields are final, so a binding keeps the same views
 * for its whole life.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class CCtLayoutThemeDayTipPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomTriangle;

  @NonNull
  public final TextView leftTriangle;

  @NonNull
  public final TextView rightTriangle;

  @NonNull
  public final TextView tvThemeDayTip;

  private CCtLayoutThemeDayTipPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomTriangle, @NonNull TextView leftTriangle,
      @NonNull TextView rightTriangle, @NonNull TextView tvThemeDayTip) {
    this.rootView = rootView;
    this.bottomTriangle = bottomTriangle;
    this.leftTriangle = leftTriangle;
    this.rightTriangle = rightTriangle;
    this.tvThemeDayTip = tvThemeDayTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutThemeDayTipPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutThemeDayTipPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; adding it to parent
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.c_ct_layout_theme_day_tip_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutThemeDayTipPopBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so break missingId leaves it on the failing ID. The order is
    // bottom, left and right triangle, then the tip text.
    int id;
    missingId: {
      id = R.id.bottom_triangle;
      TextView bottomTriangle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTriangle == null) {
        break missingId;
      }

      id = R.id.left_triangle;
      TextView leftTriangle = ViewBindings.findChildViewById(rootView, id);
      if (leftTriangle == null) {
        break missingId;
      }

      id = R.id.right_triangle;
      TextView rightTriangle = ViewBindings.findChildViewById(rootView, id);
      if (rightTriangle == null) {
        break missingId;
      }

      id = R.id.tv_theme_day_tip;
      TextView tvThemeDayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeDayTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new CCtLayoutThemeDayTipPopBinding((ConstraintLayout) rootView, bottomTriangle,
          leftTriangle, rightTriangle, tvThemeDayTip);
    }
    // The numeric ID is turned into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

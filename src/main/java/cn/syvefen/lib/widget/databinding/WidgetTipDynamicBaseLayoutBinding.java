/*
 * Binds the dynamic tip layout: a LinearLayout root holding a content frame, a tip row with its
 * text, and top and bottom spacers. inflate loads the layout and delegates to bind. bind resolves
 * each child below the root and exposes the root twice, as the private rootView and as the public
 * baseLayout. It either returns a fully populated binding or throws a NullPointerException naming
 * the first id that was not found.
 */
package cn.syvefen.lib.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.widget.R;

public final class WidgetTipDynamicBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LinearLayout tipView;

  /**
   * The same object as rootView, published as a field so callers can reach the root without
   * getRoot.
   */
  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvTipview;

  private WidgetTipDynamicBaseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull LinearLayout tipView,
      @NonNull LinearLayout baseLayout, @NonNull Space spaceBottom, @NonNull Space spaceTop,
      @NonNull TextView tvTipview) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.tipView = tipView;
    this.baseLayout = baseLayout;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.tvTipview = tvTipview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTipDynamicBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTipDynamicBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.widget_tip_dynamic_base_layout, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTipDynamicBaseLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // tipView is the inner ll_tipview row and is a different view from the root held in
      // baseLayout.
      id = R.id.ll_tipview;
      LinearLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById skips the view it is
      // called on. A root that is not a LinearLayout throws a ClassCastException here, not the
      // missing-view error.
      LinearLayout baseLayout = (LinearLayout) rootView;

      // Spacers are checked bottom first, so if both are absent the message names space_bottom.
      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_tipview;
      TextView tvTipview = ViewBindings.findChildViewById(rootView, id);
      if (tvTipview == null) {
        break missingId;
      }

      return new WidgetTipDynamicBaseLayoutBinding((LinearLayout) rootView, contentContainer,
          tipView, baseLayout, spaceBottom, spaceTop, tvTipview);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

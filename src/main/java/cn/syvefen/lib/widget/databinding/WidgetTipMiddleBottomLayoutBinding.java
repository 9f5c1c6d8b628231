/*
 * Binds the middle-bottom tip layout: a LinearLayout root with a content frame, a top spacer, the
 * tip text and an arrow image. The inflate overloads load the layout and call bind on its root.
 * bind looks up each child below the root in a fixed order, uses the root itself as tipLayout, and
 * either builds the binding with every view set or throws naming the first missing id.
 */
package cn.syvefen.lib.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.widget.R;

public final class WidgetTipMiddleBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Refers to the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvTipview;

  @NonNull
  public final ImageView viewArrow;

  private WidgetTipMiddleBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull LinearLayout tipLayout,
      @NonNull Space spaceTop, @NonNull TextView tvTipview, @NonNull ImageView viewArrow) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.tipLayout = tipLayout;
    this.spaceTop = spaceTop;
    this.tvTipview = tvTipview;
    this.viewArrow = viewArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTipMiddleBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTipMiddleBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root bind needs; the
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.widget_tip_middle_bottom_layout, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTipMiddleBottomLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked first, so if content_container and tv_tipview are both missing, the error names
      // content_container.
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root cannot be found by child lookup, which skips the root itself, so it is cast. A
      // root that is not a LinearLayout throws a ClassCastException.
      LinearLayout tipLayout = (LinearLayout) rootView;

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

      id = R.id.view_arrow;
      ImageView viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      return new WidgetTipMiddleBottomLayoutBinding((LinearLayout) rootView, contentContainer,
          tipLayout, spaceTop, tvTipview, viewArrow);
    }
    // Builds the message from the resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for the tab layout: a RelativeLayout root holding a RingRedDotView, the tab text
 * and a line image. Both inflate overloads inflate the layout and hand the root to bind, which can
 * also wrap a view that was already inflated.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.R;
import cn.melvono.lib.ring_view.reddot.RingRedDotView;

public final class CCtViewTabTextviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RingRedDotView redDotView;

  @NonNull
  public final TextView tabText;

  @NonNull
  public final ImageView tabLine;

  private CCtViewTabTextviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RingRedDotView redDotView, @NonNull TextView tabText, @NonNull ImageView tabLine) {
    this.rootView = rootView;
    this.redDotView = redDotView;
    this.tabText = tabText;
    this.tabLine = tabLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtViewTabTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtViewTabTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself rather than parent; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.c_ct_view_tab_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtViewTabTextviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view, whose
    // resource name goes into the exception.
    missingId: {
      id = R.id.redPointView;
      RingRedDotView redDotView = ViewBindings.findChildViewById(rootView, id);
      if (redDotView == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      id = R.id.viewLine;
      ImageView tabLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new CCtViewTabTextviewBinding((RelativeLayout) rootView, redDotView, tabText, tabLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the red-dot layout, whose root FrameLayout holds a single required TextView, in a binding
 * that inflate builds or that bind attaches to an existing root. bind looks up that one child and
 * throws with its resource name if it is absent.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.R;

public final class ViewRedDotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView redText;

  private ViewRedDotBinding(@NonNull FrameLayout rootLayout, @NonNull TextView redText) {
    this.rootLayout = rootLayout;
    this.redText = redText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewRedDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRedDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root, not the parent, comes back for binding; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_red_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRedDotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.red_text;
      TextView redText = ViewBindings.findChildViewById(rootView, id);
      if (redText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the text view is found, so a wrong root type
      // shows as ClassCastException rather than the missing-view error.
      return new ViewRedDotBinding((FrameLayout) rootView, redText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

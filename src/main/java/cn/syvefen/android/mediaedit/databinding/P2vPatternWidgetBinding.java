/*
 * Binds the p2v_pattern_widget tree, a FrameLayout root with one PatternCoordinatorLayout child,
 * so callers get that child as a typed field. inflate creates the tree and calls bind. bind looks
 * up the single patternBottomLayout id and either returns the holder or throws naming that id.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.widget.PatternCoordinatorLayout;

public final class P2vPatternWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PatternCoordinatorLayout patternBottomLayout;

  private P2vPatternWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull PatternCoordinatorLayout patternBottomLayout) {
    this.rootView = rootView;
    this.patternBottomLayout = patternBottomLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2vPatternWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2vPatternWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p2v_pattern_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2vPatternWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the error message below can only ever name patternBottomLayout.
      id = R.id.patternBottomLayout;
      PatternCoordinatorLayout patternBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (patternBottomLayout == null) {
        break missingId;
      }

      // The root is cast only after the child is found. A root that is not a FrameLayout therefore
      // throws a ClassCastException, not the missing-id exception.
      return new P2vPatternWidgetBinding((FrameLayout) rootView, patternBottomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

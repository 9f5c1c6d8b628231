/*
 * Binds the p2v_loading_layout tree, a LinearLayout holding a CircleProgressView and a TextView,
 * into typed fields. inflate builds the tree and calls bind. bind requires circle_progress_view
 * and then tv_loading_txt, and throws a NullPointerException naming the first one it cannot find.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.widget.CircleProgressView;

public final class P2vLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final TextView loadingText;

  /**
   * Private, so instances exist only through bind, and only after both children have been found
   * non-null.
   */
  private P2vLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressView progressView, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2vLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2vLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given with attachToParent false still lends the root its layout parameters without
    // adding it. When attachToParent is true, the root is added with addView, so parent must be
    // non-null.
    View root = inflater.inflate(R.layout.p2v_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2vLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circle_progress_view;
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_loading_txt;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new P2vLoadingLayoutBinding((LinearLayout) rootView, progressView, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

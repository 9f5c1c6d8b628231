/*
 * Binds the view_common_loading layout to references for its message text, its Lottie animation
 * view and its root FrameLayout. bind looks up the two children by id and takes the container
 * directly from the root. inflate creates the tree, optionally attaches it to a parent, and then
 * binds it.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.android.client.component.middle.platform.R;

public final class ViewCommonLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadingMsg;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final FrameLayout container;

  private ViewCommonLoadingBinding(@NonNull FrameLayout rootView, @NonNull TextView loadingMsg,
      @NonNull LottieAnimationView loadingAnimation, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.loadingMsg = loadingMsg;
    this.loadingAnimation = loadingAnimation;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the FrameLayout root itself, which bind then casts;
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_common_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonLoadingBinding bind(@NonNull View rootView) {
    // On the first missing view, falls through to the error below with that view's id.
    int id;
    missingId: {
      id = R.id.loading_msg;
      TextView loadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (loadingMsg == null) {
        break missingId;
      }

      // If the message view exists but this one does not, the error names lotLoading.
      id = R.id.lotLoading;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // Container needs no id lookup and cannot fail it: it is the root cast to FrameLayout, so
      // container and getRoot() return the same object.
      FrameLayout container = (FrameLayout) rootView;

      return new ViewCommonLoadingBinding((FrameLayout) rootView, loadingMsg, loadingAnimation,
          container);
    }
    // Reached only through a break; id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

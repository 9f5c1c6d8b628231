/*
 * Gives typed access to the views of the c_mid_album_loading layout, whose LinearLayout root holds
 * one LottieAnimationView. Callers either use inflate, which builds the view tree and then passes
 * it to bind, or call bind on a tree they already have. Either way bind checks for the animation
 * view and throws a NullPointerException naming its id if it is absent.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class CMidAlbumLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LottieAnimationView imgLottieView;

  private CMidAlbumLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull LottieAnimationView imgLottieView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imgLottieView = imgLottieView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CMidAlbumLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CMidAlbumLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // by the next step instead, so attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.c_mid_album_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CMidAlbumLoadingBinding bind(@NonNull View rootView) {
    // The root itself serves as containerLayout, so both fields hold the same object. A root that
    // is not a LinearLayout throws ClassCastException here, before the lookup.
    LinearLayout containerLayout = (LinearLayout) rootView;

    int id = R.id.imgLottie;
    LottieAnimationView imgLottieView = ViewBindings.findChildViewById(rootView, id);
    if (imgLottieView == null) {
      // getResourceName turns the numeric id into its readable resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CMidAlbumLoadingBinding((LinearLayout) rootView, containerLayout, imgLottieView);
  }
}

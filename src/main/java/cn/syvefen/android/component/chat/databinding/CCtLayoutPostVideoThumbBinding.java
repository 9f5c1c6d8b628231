/*
 * Binds R.layout.c_ct_layout_post_video_thumb: inflate builds the view tree and passes its root to
 * bind, which looks up the two ImageViews img_bg and post_video_btn and keeps them with the
 * RelativeLayout root. Because bind throws when either view is absent, a binding always holds
 * both.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutPostVideoThumbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView postVideoBtn;

  private CCtLayoutPostVideoThumbBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBg, @NonNull ImageView postVideoBtn) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.postVideoBtn = postVideoBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutPostVideoThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutPostVideoThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent for layout parameters only; the manual addView below attaches
    // the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_layout_post_video_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutPostVideoThumbBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Lookups run in field order, so if img_bg is missing, post_video_btn is never searched and
    // the error names img_bg.
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.post_video_btn;
      ImageView postVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (postVideoBtn == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root view is not a RelativeLayout.
      return new CCtLayoutPostVideoThumbBinding((RelativeLayout) rootView, imgBg, postVideoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

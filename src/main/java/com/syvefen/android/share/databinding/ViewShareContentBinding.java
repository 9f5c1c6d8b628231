/*
 * Binds the view_share_content layout's ConstraintLayout root and four child views to typed
 * fields, either through inflate or by calling bind on an existing root. bind exposes the root
 * twice, as rootView and as contentRoot, and throws a NullPointerException naming the first of the
 * four ids it cannot find.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.android.share.R;

public final class ViewShareContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private rootView, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView meAvatar;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView tvName;

  private ViewShareContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull FrameLayout flContainer,
      @NonNull ImageView meAvatar, @NonNull ImageView qrCode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.flContainer = flContainer;
    this.meAvatar = meAvatar;
    this.qrCode = qrCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachment, if requested, happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_share_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id is first assigned, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view path.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      // Lookup order decides which id is reported when several are absent.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.me_avatar;
      ImageView meAvatar = ViewBindings.findChildViewById(rootView, id);
      if (meAvatar == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewShareContentBinding((ConstraintLayout) rootView, contentRoot, flContainer,
          meAvatar, qrCode, tvName);
    }
    // id holds whichever of fl_container, me_avatar, qr_code or tv_name was checked last, which is
    // the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of one inflated layout, rooted at a ConstraintLayout, to five typed public
 * fields: two ImageViews, a RingAvatarView, a RoundImageView and a TextView. inflate builds the
 * view tree, optionally attaches it to a parent and passes the root to bind. bind looks up every
 * child by id before constructing the binding. A missing child aborts bind with a
 * NullPointerException naming that resource, so callers either get all views or an exception.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpKtvDressUpPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgKtvLight;

  @NonNull
  public final ImageView imgKtvPlatform;

  @NonNull
  public final RingAvatarView imgUser;

  @NonNull
  public final RoundImageView ivPreview;

  @NonNull
  public final TextView tvName;

  private CVpKtvDressUpPreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgKtvLight, @NonNull ImageView imgKtvPlatform,
      @NonNull RingAvatarView imgUser, @NonNull RoundImageView ivPreview, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgKtvLight = imgKtvLight;
    this.imgKtvPlatform = imgKtvPlatform;
    this.imgUser = imgUser;
    this.ivPreview = ivPreview;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpKtvDressUpPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpKtvDressUpPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False tells the inflater not to attach even when a parent is given; the parent only supplies
    // layout params, and the addView below attaches when asked, requiring a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_ktv_dress_up_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpKtvDressUpPreviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ids are checked in declaration order and the first miss ends the block: if ivPreview is
    // absent, the light, platform and user views are found, tvName is skipped, and id names
    // ivPreview in the exception.
    missingId: {
      id = R.id.imgKtvLight;
      ImageView imgKtvLight = ViewBindings.findChildViewById(rootView, id);
      if (imgKtvLight == null) {
        break missingId;
      }

      id = R.id.imgKtvPlatform;
      ImageView imgKtvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (imgKtvPlatform == null) {
        break missingId;
      }

      id = R.id.imgUser;
      RingAvatarView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      RoundImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, otherwise this cast throws a
      // ClassCastException after all lookups succeed.
      return new CVpKtvDressUpPreviewLayoutBinding((ConstraintLayout) rootView, imgKtvLight,
          imgKtvPlatform, imgUser, ivPreview, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the layout_bag_gift_empty layout, a RelativeLayout root holding one required ImageView,
 * ivEmpty. inflate builds the tree and passes it to bind, which finds ivEmpty under the root and
 * exposes the root twice, as rootView and rootLayout.
 */
package com.syvefen.ringgift.databinding;

import com.syvefen.ringgift.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class LayoutBagGiftEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RelativeLayout rootLayout;

  private LayoutBagGiftEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBagGiftEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params set on the layout's root are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBagGiftEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bag_gift_empty, parent, false);
    // attachToParent true calls addView on parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBagGiftEmptyBinding bind(@NonNull View rootView) {
    // A missing required child breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // The root itself is used for rootLayout, since the child lookup searches only below it. A
      // root of another type throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new LayoutBagGiftEmptyBinding((RelativeLayout) rootView, ivEmpty, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_location layout to references for a PostGiftView, three ImageViews and a location
 * name TextView. inflate creates the tree and passes its root to bind. bind resolves the five
 * children in a fixed order: head, arrow, location icon, more icon, name. At the first missing one
 * it stops and throws with that id, and it constructs the binding only when all five are found.
 * The fields are set once and are not reassigned.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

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

import cn.syvefen.android.client.component.middle.platform.view.PostGiftView;

import com.syvefen.android.client.component.middle.platform.R;

public final class ViewLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PostGiftView headView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView locationNameText;

  private ViewLocationBinding(@NonNull RelativeLayout rootView, @NonNull PostGiftView headView,
      @NonNull ImageView arrowIcon, @NonNull ImageView locationIcon, @NonNull ImageView moreIcon,
      @NonNull TextView locationNameText) {
    this.rootView = rootView;
    this.headView = headView;
    this.arrowIcon = arrowIcon;
    this.locationIcon = locationIcon;
    this.moreIcon = moreIcon;
    this.locationNameText = locationNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root and not the parent; attaching is
    // done afterwards by hand, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationBinding bind(@NonNull View rootView) {
    // On the first missing view, falls through to the error below with that view's id.
    int id;
    // Each lookup overwrites id before it runs, so at a break id names the first missing view.
    missingId: {
      // The view under headLayout is taken as a PostGiftView; the binding holds it in the headView
      // field.
      id = R.id.headLayout;
      PostGiftView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      // Example: if ivMore and tvLocationName are both missing, this check breaks first and only
      // ivMore is reported.
      id = R.id.ivMore;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.tvLocationName;
      TextView locationNameText = ViewBindings.findChildViewById(rootView, id);
      if (locationNameText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new ViewLocationBinding((RelativeLayout) rootView, headView, arrowIcon, locationIcon,
          moreIcon, locationNameText);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the popup_city_selector layout to typed references for its cancel text, ok text and
 * CitySelectorView. Both inflate overloads pass the new root to bind, which looks up each child by
 * id in a fixed order. It builds an instance only when every lookup succeeds, and the constructor
 * sets all fields once.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.CitySelectorView;

import com.syvefen.android.client.component.middle.platform.R;

public final class PopupCitySelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final CitySelectorView citySelector;

  private PopupCitySelectorBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView okText, @NonNull CitySelectorView citySelector) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.okText = okText;
    this.citySelector = citySelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind needs;
    // attaching is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_city_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCitySelectorBinding bind(@NonNull View rootView) {
    // On the first missing view, falls through to the error below with that view's id.
    int id;
    missingId: {
      id = R.id.city_selector_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.city_selector_ok;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.city_selector_view;
      CitySelectorView citySelector = ViewBindings.findChildViewById(rootView, id);
      if (citySelector == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new PopupCitySelectorBinding((RelativeLayout) rootView, cancelText, okText,
          citySelector);
    }
    // Lookups run cancel, ok, then selector, so when ok and selector are both missing only the ok
    // id is reported; getResourceName returns the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

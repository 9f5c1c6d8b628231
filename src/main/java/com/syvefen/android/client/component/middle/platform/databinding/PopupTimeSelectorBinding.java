/*
 * Binds the popup_time_selector layout to typed references for its ok text, TimeSelectorView and
 * title text. Inflating and binding follow one path: inflate builds the view tree without
 * attaching it and hands the root to bind. bind resolves the three children by id in order and
 * fails on the first id it cannot find. The root and the three fields are fixed at construction.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.window.TimeSelectorView;

import com.syvefen.android.client.component.middle.platform.R;

public final class PopupTimeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TimeSelectorView timeSelector;

  @NonNull
  public final TextView titleText;

  private PopupTimeSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView okText,
      @NonNull TimeSelectorView timeSelector, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.okText = okText;
    this.timeSelector = timeSelector;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTimeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built without a parent, so layout params that depend on a parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTimeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; the manual addView
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_time_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTimeSelectorBinding bind(@NonNull View rootView) {
    // On the first missing view, falls through to the error below with that view's id.
    int id;
    // Every successful path returns inside this block, so control reaches the code after it only
    // through a break, with id holding the id that failed.
    missingId: {
      id = R.id.time_selector_ok;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.time_selector_view;
      TimeSelectorView timeSelector = ViewBindings.findChildViewById(rootView, id);
      if (timeSelector == null) {
        break missingId;
      }

      // Title is checked last; if ok and the selector resolve but the title does not, the error
      // names tvTitle.
      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PopupTimeSelectorBinding((LinearLayout) rootView, okText, timeSelector, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

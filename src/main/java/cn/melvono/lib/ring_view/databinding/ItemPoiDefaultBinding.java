/*
 * Binds the default point-of-interest item layout, a LinearLayout with a location icon, a flag
 * icon and title and subtitle texts. bind resolves the children by id in the order location icon,
 * flag, subtitle, title. It stops at the first absent one with a NullPointerException naming it.
 * The locationLayout field is not looked up: it is the root itself, so it and getRoot refer to one
 * object.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.R;

public final class ItemPoiDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView locationIcon;

  /**
   * Holds the same reference as rootView; changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ItemPoiDefaultBinding(@NonNull LinearLayout rootView, @NonNull ImageView locationIcon,
      @NonNull LinearLayout locationLayout, @NonNull ImageView flagIcon,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.locationIcon = locationIcon;
    this.locationLayout = locationLayout;
    this.flagIcon = flagIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToParent true the root is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_poi_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiDefaultBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_loction;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      // There is no lookup here because the root doubles as locationLayout. This cast throws
      // ClassCastException before the remaining ids are checked if the root is not a LinearLayout.
      LinearLayout locationLayout = (LinearLayout) rootView;

      id = R.id.poi_default_flag;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.poi_default_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Example: if only the title is absent, three lookups succeed, id ends as
      // R.id.poi_default_title, and the message carries that resource's name.
      id = R.id.poi_default_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemPoiDefaultBinding((LinearLayout) rootView, locationIcon, locationLayout,
          flagIcon, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

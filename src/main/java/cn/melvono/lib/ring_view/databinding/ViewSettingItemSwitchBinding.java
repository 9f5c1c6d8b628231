/*
 * Holds the views of a setting row with a switch image, an icon, a title and a subtitle. `inflate`
 * builds the row from its layout resource and can add it to a parent. `bind` then finds each
 * required child by ID and keeps them in final fields. The root is itself a `LinearLayout`, so it
 * is exposed both by `getRoot` and as `container`. Lookups run in a fixed order, and the first
 * child that is missing ends binding with a `NullPointerException` that names that ID.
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

public final class ViewSettingItemSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView switchButton;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from `bind`, and only after every lookup has found its view.
   */
  private ViewSettingItemSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView switchButton,
      @NonNull ImageView switchIcon, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.switchButton = switchButton;
    this.switchIcon = switchIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add `getRoot()` to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attachment is always false here. This
    // keeps the inflated row, not the parent, as the view handed to `bind`. When `attachToParent`
    // is true, `parent` must be non-null, because it is dereferenced on the next lines.
    View root = inflater.inflate(R.layout.view_setting_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingItemSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with `id` still holding the missing ID,
    // so the single throw below reports exactly which view was absent.
    missingId: {
      // The root is cast directly, so a layout whose root is not a `LinearLayout` fails here with
      // a `ClassCastException` before any child lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.setting_item_switch_btn;
      ImageView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.setting_item_switch_icon;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.setting_item_switch_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.setting_item_switch_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewSettingItemSwitchBinding((LinearLayout) rootView, container, switchButton,
          switchIcon, subtitle, title);
    }
    // Turns the numeric ID into its resource name for the message, for example a missing title
    // reports `setting_item_switch_title` with its package and type prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

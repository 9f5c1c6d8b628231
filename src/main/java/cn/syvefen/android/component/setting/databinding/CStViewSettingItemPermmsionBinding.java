/*
 * Wraps the c_st_view_setting_item_permmsion layout, whose LinearLayout root is also exposed as
 * settingItem, together with an icon and two text views found by id. Both inflate overloads lead
 * to bind. bind checks the ids in order and throws a NullPointerException naming the first one
 * absent.
 */
package cn.syvefen.android.component.setting.databinding;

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

import cn.syvefen.android.component.setting.R;

public final class CStViewSettingItemPermmsionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout settingItem;

  @NonNull
  public final ImageView settingItemSwitchIcon;

  @NonNull
  public final TextView settingItemSwitchTitle;

  @NonNull
  public final TextView tvState;

  private CStViewSettingItemPermmsionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingItem, @NonNull ImageView settingItemSwitchIcon,
      @NonNull TextView settingItemSwitchTitle, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.settingItem = settingItem;
    this.settingItemSwitchIcon = settingItemSwitchIcon;
    this.settingItemSwitchTitle = settingItemSwitchTitle;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CStViewSettingItemPermmsionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CStViewSettingItemPermmsionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout root; LayoutInflater would return the parent if
    // asked to attach.
    View root = inflater.inflate(R.layout.c_st_view_setting_item_permmsion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CStViewSettingItemPermmsionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById skips the view it is given, so the root cannot be found that way and is
      // cast directly. This cast runs before any id is assigned, so a non-LinearLayout root throws
      // ClassCastException and never reaches the missing-id message.
      LinearLayout settingItem = (LinearLayout) rootView;

      id = R.id.setting_item_switch_icon;
      ImageView settingItemSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingItemSwitchIcon == null) {
        break missingId;
      }

      id = R.id.setting_item_switch_title;
      TextView settingItemSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingItemSwitchTitle == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new CStViewSettingItemPermmsionBinding((LinearLayout) rootView, settingItem,
          settingItemSwitchIcon, settingItemSwitchTitle, tvState);
    }
    // id is always set here because every break follows an assignment to it. If the first view is
    // absent, the message names setting_item_switch_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the c_st_view_setting_item layout, a LinearLayout row whose children are
 * two ImageViews and two TextViews. inflate produces the view tree and hands its root to bind.
 * bind resolves the four children by id in declaration order and throws a NullPointerException
 * naming the first id it cannot find.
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

public final class CStViewSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView settingItemFlag;

  @NonNull
  public final ImageView settingItemIcon;

  @NonNull
  public final TextView settingItemTitle;

  @NonNull
  public final TextView settingItemValue;

  private CStViewSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView settingItemFlag, @NonNull ImageView settingItemIcon,
      @NonNull TextView settingItemTitle, @NonNull TextView settingItemValue) {
    this.rootView = rootView;
    this.settingItemFlag = settingItemFlag;
    this.settingItemIcon = settingItemIcon;
    this.settingItemTitle = settingItemTitle;
    this.settingItemValue = settingItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CStViewSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CStViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with the parent's
    // layout params while still returning the layout's own root, which bind needs. addView then
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.c_st_view_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CStViewSettingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.setting_item_flag;
      // findChildViewById returns null when the view is absent, and its generic result is cast at
      // this assignment. A view under this id that is not an ImageView therefore fails with
      // ClassCastException rather than taking the missing-id path.
      ImageView settingItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (settingItemFlag == null) {
        break missingId;
      }

      id = R.id.setting_item_icon;
      ImageView settingItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingItemIcon == null) {
        break missingId;
      }

      id = R.id.setting_item_title;
      TextView settingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingItemTitle == null) {
        break missingId;
      }

      id = R.id.setting_item_value;
      TextView settingItemValue = ViewBindings.findChildViewById(rootView, id);
      if (settingItemValue == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new CStViewSettingItemBinding((LinearLayout) rootView, settingItemFlag, settingItemIcon,
          settingItemTitle, settingItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

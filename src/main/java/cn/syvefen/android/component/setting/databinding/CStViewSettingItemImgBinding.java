/*
 * Binds the c_st_view_setting_item_img layout, a LinearLayout root whose children include a
 * FrameLayout alongside image and text views. Either inflate overload routes the unattached root
 * into bind. bind resolves the five children by id and either returns a holder whose fields are
 * final or throws a NullPointerException naming the first missing id.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStViewSettingItemImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView settingItemFlag;

  /**
   * Lookups search all descendants of the root, so this frame and any views nested in it resolve
   * the same way.
   */
  @NonNull
  public final FrameLayout settingItemImgFrame;

  @NonNull
  public final ImageView settingItemImgHead;

  @NonNull
  public final ImageView settingItemImgIcon;

  @NonNull
  public final TextView settingItemImgTitle;

  private CStViewSettingItemImgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView settingItemFlag, @NonNull FrameLayout settingItemImgFrame,
      @NonNull ImageView settingItemImgHead, @NonNull ImageView settingItemImgIcon,
      @NonNull TextView settingItemImgTitle) {
    this.rootView = rootView;
    this.settingItemFlag = settingItemFlag;
    this.settingItemImgFrame = settingItemImgFrame;
    this.settingItemImgHead = settingItemImgHead;
    this.settingItemImgIcon = settingItemImgIcon;
    this.settingItemImgTitle = settingItemImgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CStViewSettingItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent, so the root gets no layout params from a
    // parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CStViewSettingItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_st_view_setting_item_img, parent, false);
    // Attaching here rather than through inflate keeps root pointing at the inflated layout. A
    // true attachToParent with a null parent throws NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CStViewSettingItemImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The flag id is checked first, so a layout missing several of these views reports
      // setting_item_flag before the others.
      id = R.id.setting_item_flag;
      ImageView settingItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (settingItemFlag == null) {
        break missingId;
      }

      id = R.id.setting_item_img_frame;
      FrameLayout settingItemImgFrame = ViewBindings.findChildViewById(rootView, id);
      if (settingItemImgFrame == null) {
        break missingId;
      }

      id = R.id.setting_item_img_head;
      ImageView settingItemImgHead = ViewBindings.findChildViewById(rootView, id);
      if (settingItemImgHead == null) {
        break missingId;
      }

      id = R.id.setting_item_img_icon;
      ImageView settingItemImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingItemImgIcon == null) {
        break missingId;
      }

      id = R.id.setting_item_img_title;
      TextView settingItemImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingItemImgTitle == null) {
        break missingId;
      }

      return new CStViewSettingItemImgBinding((LinearLayout) rootView, settingItemFlag,
          settingItemImgFrame, settingItemImgHead, settingItemImgIcon, settingItemImgTitle);
    }
    // Reached only through a break, when id holds the first absent view; getResourceName turns
    // that int into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the l_cm_meta_avatar_setting_tab layout, a LinearLayoutCompat holding a text label and a
 * line view, to typed fields. inflate builds the tree and hands it to bind, which looks up both
 * children by id. If either is absent, bind throws with the resource name of the first one
 * missing.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class LCmMetaAvatarSettingTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tabText;

  /**
   * Parameter order is tabText then lineView, the reverse of the field order.
   */
  private LCmMetaAvatarSettingTabBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tabText, @NonNull View lineView) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmMetaAvatarSettingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaAvatarSettingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l_cm_meta_avatar_setting_tab, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaAvatarSettingTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tv_tab is absent, id keeps that value and viewLine is never looked up.
      id = R.id.tv_tab;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat, and it runs
      // only after both children are found.
      return new LCmMetaAvatarSettingTabBinding((LinearLayoutCompat) rootView, tabText, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

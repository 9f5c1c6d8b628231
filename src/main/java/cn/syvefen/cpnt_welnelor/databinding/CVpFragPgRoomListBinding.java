/*
 * Binds a room-list page whose LinearLayout root holds an MTabLayout and a ViewPager2. bind looks
 * up the tab layout first and then the pager, so a layout missing both reports only the tab id.
 * inflate builds the tree and delegates to bind.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.android.chatroom.view.MTabLayout;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragPgRoomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to id tl_classify; the field and id names differ, so search the layout by the id, not
   * the field name.
   */
  @NonNull
  public final MTabLayout classifyTabs;

  @NonNull
  public final ViewPager2 contentPager;

  private CVpFragPgRoomListBinding(@NonNull LinearLayout rootView,
      @NonNull MTabLayout classifyTabs, @NonNull ViewPager2 contentPager) {
    this.rootView = rootView;
    this.classifyTabs = classifyTabs;
    this.contentPager = contentPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragPgRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragPgRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_frag_pg_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragPgRoomListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tl_classify;
      MTabLayout classifyTabs = ViewBindings.findChildViewById(rootView, id);
      if (classifyTabs == null) {
        break missingId;
      }

      // The pager's id is vp2_content; as with the tabs, the field name differs from the id.
      id = R.id.vp2_content;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      // Both children exist at this point; only the root cast can still fail, with
      // ClassCastException if the root is not a LinearLayout.
      return new CVpFragPgRoomListBinding((LinearLayout) rootView, classifyTabs, contentPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the c_vp_dialog_room_config_select layout: a FrameLayout root holding a ViewPager, a tab
 * layout and a ViewStub for deferred content. inflate builds the tree and calls bind. bind finds
 * the three children in order and throws on the first missing one. The stub is held as a ViewStub,
 * so bind needs the tree as inflated, before that stub has been replaced by its own content.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.platform.view.IndicatorTabLayout;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogRoomConfigSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The pager and tab layout are only referenced here; connecting them and setting an adapter is
   * left to the caller.
   */
  @NonNull
  public final ViewPager selectPager;

  /**
   * Still the stub object even after its content is inflated; once ViewStub.inflate swaps it out
   * of the tree, a new bind on the same root no longer finds stub_music_control and throws.
   */
  @NonNull
  public final ViewStub stubMusicControl;

  @NonNull
  public final IndicatorTabLayout tabLayout;

  private CVpDialogRoomConfigSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager selectPager, @NonNull ViewStub stubMusicControl,
      @NonNull IndicatorTabLayout tabLayout) {
    this.rootView = rootView;
    this.selectPager = selectPager;
    this.stubMusicControl = stubMusicControl;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogRoomConfigSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogRoomConfigSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching waits for the check below, which calls
    // addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.c_vp_dialog_room_config_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogRoomConfigSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.select_pager;
      ViewPager selectPager = ViewBindings.findChildViewById(rootView, id);
      if (selectPager == null) {
        break missingId;
      }

      id = R.id.stub_music_control;
      // Succeeds only while the stub is still in the hierarchy; after its content is inflated the
      // stub leaves the tree and this lookup returns null.
      ViewStub stubMusicControl = ViewBindings.findChildViewById(rootView, id);
      if (stubMusicControl == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new CVpDialogRoomConfigSelectBinding((FrameLayout) rootView, selectPager,
          stubMusicControl, tabLayout);
    }
    // The message carries the readable id name, for example "<package>:id/tab_layout" if only the
    // last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the choose-song dialog layout under a ConstraintLayout root, exposing a tab layout, a
 * ViewPager, two TextViews, a Space and two plain Views. The inflate overloads build the view tree
 * and pass its root to bind. bind looks up the seven children in order and either constructs the
 * binding or throws with the resource name of the first one absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.platform.view.IndicatorTabLayout;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogMusicMarketChooseSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View slideBar;

  @NonNull
  public final Space space;

  /**
   * Typed as IndicatorTabLayout. If the view under R.id.tabLayout is of another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IndicatorTabLayout tabLayout;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private CVpDialogMusicMarketChooseSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull View slideBar, @NonNull Space space,
      @NonNull IndicatorTabLayout tabLayout, @NonNull TextView tvRole, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.slideBar = slideBar;
    this.space = space;
    this.tabLayout = tabLayout;
    this.tvRole = tvRole;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind.
    return rootView;
  }

  @NonNull
  public static CVpDialogMusicMarketChooseSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogMusicMarketChooseSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the inflated root. Any attaching is done explicitly below, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_dialog_music_market_choose_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogMusicMarketChooseSongBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break skips to the throw below, with id naming the lookup that returned null.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The ids mix snake and camel case (slide_bar, tabLayout). Each lookup must use the exact id
      // declared in the layout.
      id = R.id.slide_bar;
      View slideBar = ViewBindings.findChildViewById(rootView, id);
      if (slideBar == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a ConstraintLayout.
      return new CVpDialogMusicMarketChooseSongBinding((ConstraintLayout) rootView, divider,
          slideBar, space, tabLayout, tvRole, tvTitle, viewPager);
    }
    // Example: if viewPager is missing after the other six are found, id is R.id.viewPager, so the
    // message ends with id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

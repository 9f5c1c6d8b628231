/*
 * Binds the c_vp_dialog_seat_apply layout: a TouchSlideLinearLayout root containing an
 * IndicatorTabLayout, a title and an androidx ViewPager, all required. bind resolves them by id,
 * and either returns the binding or throws for the first one missing.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.android.platform.view.IndicatorTabLayout;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogSeatApplyBinding implements ViewBinding {
  @NonNull
  private final TouchSlideLinearLayout rootView;

  @NonNull
  public final IndicatorTabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  private CVpDialogSeatApplyBinding(@NonNull TouchSlideLinearLayout rootView,
      @NonNull IndicatorTabLayout tabLayout, @NonNull TextView titleText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public TouchSlideLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogSeatApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the root and supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogSeatApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind always gets the layout root. Passing
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.c_vp_dialog_seat_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogSeatApplyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.tab_layout;
      IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast last, after all three children are found, so a root that is not a
      // TouchSlideLinearLayout throws ClassCastException here.
      return new CVpDialogSeatApplyBinding((TouchSlideLinearLayout) rootView, tabLayout, titleText,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the frag_bottom_sticker layout: a CoordinatorLayout root with six required children, among
 * them a TabLayout and a ViewPager, kept as final fields. The inflate overloads inflate without
 * attaching, optionally add the root to parent, then hand it to bind. bind looks up each child in
 * declaration order and either returns a complete binding or throws on the first ID it cannot
 * find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.lib.sensetime.R;

import com.google.android.material.tabs.TabLayout;

public final class FragBottomStickerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPrivacyTip;

  @NonNull
  public final LinearLayout llType;

  /**
   * Typed as LinearLayout here, while the filter binding reads the same peekLayout ID as a
   * ConstraintLayout, because each binding follows the root type used in its own layout file.
   */
  @NonNull
  public final LinearLayout peekLayout;

  @NonNull
  public final TabLayout tabType;

  @NonNull
  public final ViewPager vpSticker;

  private FragBottomStickerBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivPrivacyTip, @NonNull LinearLayout llType,
      @NonNull LinearLayout peekLayout, @NonNull TabLayout tabType, @NonNull ViewPager vpSticker) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPrivacyTip = ivPrivacyTip;
    this.llType = llType;
    this.peekLayout = peekLayout;
    this.tabType = tabType;
    this.vpSticker = vpSticker;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBottomStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBottomStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always yields the layout's own root, which is what bind
    // and the cast to CoordinatorLayout expect.
    View root = inflater.inflate(R.layout.frag_bottom_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBottomStickerBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is overwritten before every lookup, so when a break jumps out of this block,
    // the code after it knows which view was missing; with vp_sticker absent, the message names
    // vp_sticker.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivPrivacyTip;
      ImageView ivPrivacyTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyTip == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.peekLayout;
      LinearLayout peekLayout = ViewBindings.findChildViewById(rootView, id);
      if (peekLayout == null) {
        break missingId;
      }

      id = R.id.tabType;
      TabLayout tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.vp_sticker;
      ViewPager vpSticker = ViewBindings.findChildViewById(rootView, id);
      if (vpSticker == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new FragBottomStickerBinding((CoordinatorLayout) rootView, ivDelete, ivPrivacyTip,
          llType, peekLayout, tabType, vpSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

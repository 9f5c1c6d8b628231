/*
 * Inflates item_pattern_layout, or wraps an existing copy, and exposes seven typed child views
 * under a ConstraintLayout root. The inflate methods hand the root to bind, which looks up each
 * child by id in a fixed order and stops at the first one absent. Only when all seven are found
 * does the private constructor run, so no public field is null.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * bind is the only way to create an instance.
 */
public final class ItemPatternLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgmItem, bgmLib, bgmTitle and downloadProgress use the same R.id constants as in
   * ItemBgmHistoryBinding; the lookup is limited to this layout's tree, so the two do not clash.
   */
  @NonNull
  public final ConstraintLayout bgmItem;

  @NonNull
  public final ConstraintLayout bgmLib;

  @NonNull
  public final TextView bgmTitle;

  @NonNull
  public final LottieAnimationView downloadProgress;

  @NonNull
  public final ImageView iconDownload;

  @NonNull
  public final ImageView ivPatternCover;

  @NonNull
  public final ImageView patternItem;

  private ItemPatternLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgmItem, @NonNull ConstraintLayout bgmLib,
      @NonNull TextView bgmTitle, @NonNull LottieAnimationView downloadProgress,
      @NonNull ImageView iconDownload, @NonNull ImageView ivPatternCover,
      @NonNull ImageView patternItem) {
    this.rootView = rootView;
    this.bgmItem = bgmItem;
    this.bgmLib = bgmLib;
    this.bgmTitle = bgmTitle;
    this.downloadProgress = downloadProgress;
    this.iconDownload = iconDownload;
    this.ivPatternCover = ivPatternCover;
    this.patternItem = patternItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatternLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatternLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_pattern_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatternLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.bgmItem;
      ConstraintLayout bgmItem = ViewBindings.findChildViewById(rootView, id);
      if (bgmItem == null) {
        break missingId;
      }

      id = R.id.bgmLib;
      ConstraintLayout bgmLib = ViewBindings.findChildViewById(rootView, id);
      if (bgmLib == null) {
        break missingId;
      }

      id = R.id.bgmTitle;
      TextView bgmTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgmTitle == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      LottieAnimationView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.iconDownload;
      ImageView iconDownload = ViewBindings.findChildViewById(rootView, id);
      if (iconDownload == null) {
        break missingId;
      }

      // This child is found by the snake_case id iv_pattern_cover and stored in ivPatternCover;
      // both must change together.
      id = R.id.iv_pattern_cover;
      ImageView ivPatternCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPatternCover == null) {
        break missingId;
      }

      id = R.id.patternItem;
      // patternItem is checked last; if the first six are found but this one is not, id stays
      // R.id.patternItem and the error names it.
      ImageView patternItem = ViewBindings.findChildViewById(rootView, id);
      if (patternItem == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or ClassCastException is thrown after all
      // children were found.
      return new ItemPatternLayoutBinding((ConstraintLayout) rootView, bgmItem, bgmLib, bgmTitle,
          downloadProgress, iconDownload, ivPatternCover, patternItem);
    }
    // getResourceName turns the int left in id into the package:id/name text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the item_bgm_history layout, or wraps a copy already inflated, and keeps typed
 * references to six of its child views so callers never look them up again. Both inflate methods
 * end in bind, which finds each child by id in a fixed order and stops at the first one absent.
 * Only when all six are found does it build the object through the private constructor, so every
 * public field is non-null. getRoot returns the top view.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Objects come only from bind, which checks every child before calling the constructor.
 */
public final class ItemBgmHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgmItem;

  @NonNull
  public final ConstraintLayout bgmLib;

  @NonNull
  public final TextView bgmTitle;

  @NonNull
  public final TextView bgmType;

  @NonNull
  public final LottieAnimationView bgmWave;

  @NonNull
  public final LottieAnimationView downloadProgress;

  private ItemBgmHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bgmItem,
      @NonNull ConstraintLayout bgmLib, @NonNull TextView bgmTitle, @NonNull TextView bgmType,
      @NonNull LottieAnimationView bgmWave, @NonNull LottieAnimationView downloadProgress) {
    this.rootView = rootView;
    this.bgmItem = bgmItem;
    this.bgmLib = bgmLib;
    this.bgmTitle = bgmTitle;
    this.bgmType = bgmType;
    this.bgmWave = bgmWave;
    this.downloadProgress = downloadProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBgmHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one, so whatever container it is later
    // added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgmHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout params suited to it, but
    // attaching is left to addView below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bgm_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgmHistoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.bgmItem;
      // The lookup searches only the descendants of rootView, so an id that matches nothing but
      // the root itself counts as missing.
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

      id = R.id.bgmType;
      TextView bgmType = ViewBindings.findChildViewById(rootView, id);
      if (bgmType == null) {
        break missingId;
      }

      id = R.id.bgmWave;
      LottieAnimationView bgmWave = ViewBindings.findChildViewById(rootView, id);
      if (bgmWave == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      LottieAnimationView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout; any other type throws
      // ClassCastException here, after all six children were found.
      return new ItemBgmHistoryBinding((ConstraintLayout) rootView, bgmItem, bgmLib, bgmTitle,
          bgmType, bgmWave, downloadProgress);
    }
    // Reached only through a break. For example, if bgmItem is found but bgmLib is not, id still
    // holds R.id.bgmLib and the message ends with the name in the package:id/bgmLib form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the item_bgm_lib layout, or wraps an existing copy, and exposes eight typed child views
 * along with the ConstraintLayout root. The inflate methods both delegate to bind. bind looks the
 * children up by id in a fixed order, from bgmCover through useBgm, and gives up at the first one
 * missing. Only a complete set reaches the private constructor, so no public field is ever null.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Only bind creates instances, after checking that each of the eight children exists.
 */
public final class ItemBgmLibBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgmCover;

  @NonNull
  public final TextView bgmDuration;

  @NonNull
  public final ImageView bgmState;

  @NonNull
  public final TextView bgmTitle;

  @NonNull
  public final LottieAnimationView bgmWave;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final LottieAnimationView downloadProgress;

  @NonNull
  public final TextView useBgm;

  private ItemBgmLibBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgmCover,
      @NonNull TextView bgmDuration, @NonNull ImageView bgmState, @NonNull TextView bgmTitle,
      @NonNull LottieAnimationView bgmWave, @NonNull FrameLayout coverLayout,
      @NonNull LottieAnimationView downloadProgress, @NonNull TextView useBgm) {
    this.rootView = rootView;
    this.bgmCover = bgmCover;
    this.bgmDuration = bgmDuration;
    this.bgmState = bgmState;
    this.bgmTitle = bgmTitle;
    this.bgmWave = bgmWave;
    this.coverLayout = coverLayout;
    this.downloadProgress = downloadProgress;
    this.useBgm = useBgm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBgmLibBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params, so the container that later adds it must
    // supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgmLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by addView, so passing true with a
    // null parent fails at that call.
    View root = inflater.inflate(R.layout.item_bgm_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgmLibBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.bgmCover;
      // Each lookup overwrites id before it runs, so after a break id names exactly the child that
      // was missing.
      ImageView bgmCover = ViewBindings.findChildViewById(rootView, id);
      if (bgmCover == null) {
        break missingId;
      }

      id = R.id.bgmDuration;
      TextView bgmDuration = ViewBindings.findChildViewById(rootView, id);
      if (bgmDuration == null) {
        break missingId;
      }

      id = R.id.bgmState;
      ImageView bgmState = ViewBindings.findChildViewById(rootView, id);
      if (bgmState == null) {
        break missingId;
      }

      id = R.id.bgmTitle;
      TextView bgmTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgmTitle == null) {
        break missingId;
      }

      id = R.id.bgmWave;
      LottieAnimationView bgmWave = ViewBindings.findChildViewById(rootView, id);
      if (bgmWave == null) {
        break missingId;
      }

      id = R.id.coverLayout;
      FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      LottieAnimationView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.useBgm;
      // useBgm is checked last: if the other seven are present but this one is not, the error
      // below names useBgm.
      TextView useBgm = ViewBindings.findChildViewById(rootView, id);
      if (useBgm == null) {
        break missingId;
      }

      // Every child has been found by this point; the cast then requires the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ItemBgmLibBinding((ConstraintLayout) rootView, bgmCover, bgmDuration, bgmState,
          bgmTitle, bgmWave, coverLayout, downloadProgress, useBgm);
    }
    // getResourceName turns the int id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

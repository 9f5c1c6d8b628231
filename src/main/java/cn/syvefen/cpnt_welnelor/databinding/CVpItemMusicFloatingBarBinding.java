/*
 * Holds typed references to the views of the music floating bar layout so callers use fields
 * instead of repeated id lookups. Instances come only from bind(), either directly on an existing
 * view or through the inflate() overloads, which inflate R.layout.c_vp_item_music_floating_bar
 * first and then call bind(). bind() looks up ten required children and throws if any is absent,
 * so every field of a returned binding is non-null. The object keeps no other state: it only holds
 * the views it was given.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemMusicFloatingBarBinding implements ViewBinding {
  /**
   * The root passed to bind(), cast to ConstraintLayout, and the value returned by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView backGroundView;

  @NonNull
  public final View cdBackground;

  @NonNull
  public final TextView guideTips;

  @NonNull
  public final View layer;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final View loadingViewBg;

  @NonNull
  public final ImageView musicMoreBtn;

  @NonNull
  public final ImageView musicNextBtn;

  @NonNull
  public final ImageView musicPlayBtn;

  @NonNull
  public final RoundImageView musicThumb;

  /**
   * Private, so bind() is the only way to build an instance, and it passes a non-null view for
   * every parameter.
   */
  private CVpItemMusicFloatingBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView backGroundView, @NonNull View cdBackground,
      @NonNull TextView guideTips, @NonNull View layer, @NonNull ImageView loadingView,
      @NonNull View loadingViewBg, @NonNull ImageView musicMoreBtn,
      @NonNull ImageView musicNextBtn, @NonNull ImageView musicPlayBtn,
      @NonNull RoundImageView musicThumb) {
    this.rootView = rootView;
    this.backGroundView = backGroundView;
    this.cdBackground = cdBackground;
    this.guideTips = guideTips;
    this.layer = layer;
    this.loadingView = loadingView;
    this.loadingViewBg = loadingViewBg;
    this.musicMoreBtn = musicMoreBtn;
    this.musicNextBtn = musicNextBtn;
    this.musicPlayBtn = musicPlayBtn;
    this.musicThumb = musicThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMusicFloatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_* attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMusicFloatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams are used, but attaching is left to the line below;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.c_vp_item_music_floating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after the optional addView, so a missing child throws while the root is already
    // attached to the parent.
    return bind(root);
  }

  @NonNull
  public static CVpItemMusicFloatingBarBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a complete set
    // of views reaches the return.
    missingId: {
      id = R.id.backGroundView;
      RoundImageView backGroundView = ViewBindings.findChildViewById(rootView, id);
      if (backGroundView == null) {
        break missingId;
      }

      id = R.id.cd_background;
      View cdBackground = ViewBindings.findChildViewById(rootView, id);
      if (cdBackground == null) {
        break missingId;
      }

      id = R.id.guide_tips;
      TextView guideTips = ViewBindings.findChildViewById(rootView, id);
      if (guideTips == null) {
        break missingId;
      }

      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      // Example: if loading_view is absent, the five lookups above succeed, id becomes
      // R.id.loading_view, and the break skips the last four lookups, so the error names only this
      // first missing view.
      id = R.id.loading_view;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loading_view_bg;
      View loadingViewBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewBg == null) {
        break missingId;
      }

      id = R.id.music_more_btn;
      ImageView musicMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (musicMoreBtn == null) {
        break missingId;
      }

      id = R.id.music_next_btn;
      ImageView musicNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (musicNextBtn == null) {
        break missingId;
      }

      id = R.id.music_play_btn;
      ImageView musicPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayBtn == null) {
        break missingId;
      }

      id = R.id.music_thumb;
      RoundImageView musicThumb = ViewBindings.findChildViewById(rootView, id);
      if (musicThumb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind() is given a root that is not a
      // ConstraintLayout.
      return new CVpItemMusicFloatingBarBinding((ConstraintLayout) rootView, backGroundView,
          cdBackground, guideTips, layer, loadingView, loadingViewBg, musicMoreBtn, musicNextBtn,
          musicPlayBtn, musicThumb);
    }
    // getResourceName returns the full package:type/entry name, which makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the music market floating bar layout, whose root is a FrameLayout, to nine typed child
 * fields. inflate() loads R.layout.c_vp_item_music_market_floating_bar and hands the root to
 * bind(). bind() looks up each child by id in a fixed order, and a miss stops the search and
 * throws with the resource name. A returned binding therefore has every field set, and getRoot()
 * gives back the FrameLayout the caller inflated or passed in.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.music_market.GapMarqueeTextView;

public final class CVpItemMusicMarketFloatingBarBinding implements ViewBinding {
  /**
   * Root given to bind(), kept as a FrameLayout; unlike the other item bindings, mainLayout is a
   * separate child and not the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView backGroundView;

  @NonNull
  public final View cdBackground;

  @NonNull
  public final View layer;

  /**
   * A ConstraintLayout inside the FrameLayout root, found by id like any other child.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView musicMoreBtn;

  @NonNull
  public final RingAvatarView musicThumb;

  @NonNull
  public final TextView singerSignature;

  @NonNull
  public final GapMarqueeTextView songName;

  @NonNull
  public final TextView tvSong;

  private CVpItemMusicMarketFloatingBarBinding(@NonNull FrameLayout rootView,
      @NonNull RoundImageView backGroundView, @NonNull View cdBackground, @NonNull View layer,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView musicMoreBtn,
      @NonNull RingAvatarView musicThumb, @NonNull TextView singerSignature,
      @NonNull GapMarqueeTextView songName, @NonNull TextView tvSong) {
    this.rootView = rootView;
    this.backGroundView = backGroundView;
    this.cdBackground = cdBackground;
    this.layer = layer;
    this.mainLayout = mainLayout;
    this.musicMoreBtn = musicMoreBtn;
    this.musicThumb = musicThumb;
    this.singerSignature = singerSignature;
    this.songName = songName;
    this.tvSong = tvSong;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMusicMarketFloatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the inflated root has no layout params from a parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMusicMarketFloatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; adding the root to it happens below, and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_item_music_market_floating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMusicMarketFloatingBarBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; after a break it names the view that was missing.
    int id;
    // Any null lookup breaks out of this block and skips the constructor, so a partly bound object
    // is never built.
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

      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      // The looked-up view is cast to the declared type on assignment, so a view with this id that
      // is not a ConstraintLayout throws ClassCastException instead of breaking.
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.music_more_btn;
      ImageView musicMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (musicMoreBtn == null) {
        break missingId;
      }

      id = R.id.music_thumb;
      RingAvatarView musicThumb = ViewBindings.findChildViewById(rootView, id);
      if (musicThumb == null) {
        break missingId;
      }

      id = R.id.singer_signature;
      TextView singerSignature = ViewBindings.findChildViewById(rootView, id);
      if (singerSignature == null) {
        break missingId;
      }

      id = R.id.song_name;
      // Likewise, the view with song_name must be a GapMarqueeTextView or the assignment throws
      // ClassCastException.
      GapMarqueeTextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      // Example: with all eight earlier views present and tv_song absent, id is R.id.tv_song when
      // the break happens, and the exception names that view.
      id = R.id.tv_song;
      TextView tvSong = ViewBindings.findChildViewById(rootView, id);
      if (tvSong == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even after all children were
      // found.
      return new CVpItemMusicMarketFloatingBarBinding((FrameLayout) rootView, backGroundView,
          cdBackground, layer, mainLayout, musicMoreBtn, musicThumb, singerSignature, songName,
          tvSong);
    }
    // Converts the missing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

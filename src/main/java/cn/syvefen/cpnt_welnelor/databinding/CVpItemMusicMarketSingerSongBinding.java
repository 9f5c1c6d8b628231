/*
 * Binds the music market singer song item layout to typed fields, with the ConstraintLayout root
 * also exposed as container. inflate() loads R.layout.c_vp_item_music_market_singer_song and
 * passes the root to bind(). bind() finds six children by id in a fixed order, and the first one
 * missing stops the search and raises a NullPointerException with its resource name. Every field
 * of a returned binding is set, and container and getRoot() return the same view.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemMusicMarketSingerSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Declared and looked up as a TextView; a view with this id of another class fails the cast in
   * bind().
   */
  @NonNull
  public final TextView ivIconPendant;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvExclusive;

  @NonNull
  public final TextView tvTitle;

  private CVpItemMusicMarketSingerSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivIcon,
      @NonNull TextView ivIconPendant, @NonNull ConstraintLayout container,
      @NonNull TextView tvAdd, @NonNull TextView tvExclusive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.ivIconPendant = ivIconPendant;
    this.container = container;
    this.tvAdd = tvAdd;
    this.tvExclusive = tvExclusive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMusicMarketSingerSongBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMusicMarketSingerSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; adding the root happens below, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_item_music_market_singer_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMusicMarketSingerSongBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the message after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconPendant;
      TextView ivIconPendant = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPendant == null) {
        break missingId;
      }

      // The root is aliased as container rather than searched, since child lookup does not match
      // the root; this cast runs mid-sequence, so a root of the wrong type throws only after the
      // first three lookups succeed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // Example: if tvAdd is found and tvExclusive is absent, id is R.id.tvExclusive, tvTitle is
      // skipped and the message names tvExclusive.
      id = R.id.tvExclusive;
      TextView tvExclusive = ViewBindings.findChildViewById(rootView, id);
      if (tvExclusive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root is passed both as rootView and as container.
      return new CVpItemMusicMarketSingerSongBinding((ConstraintLayout) rootView, ivAvatar, ivIcon,
          ivIconPendant, container, tvAdd, tvExclusive, tvTitle);
    }
    // Reached only after a break, so id names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

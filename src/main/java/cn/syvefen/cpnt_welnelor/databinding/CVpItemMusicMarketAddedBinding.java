/*
 * Binds the music market "added" item layout to typed fields and builds instances only through
 * bind(), either directly or after inflate() has loaded R.layout.c_vp_item_music_market_added.
 * bind() requires six children found by id and aliases the root itself as container; any missing
 * child ends in a NullPointerException naming it. Because of that check, a returned binding never
 * holds a null field.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemMusicMarketAddedBinding implements ViewBinding {
  /**
   * Same object as container; both come from the single view given to bind().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView imgAvatarView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvLeaveMsg;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvSongSingerName;

  @NonNull
  public final View vSplit;

  private CVpItemMusicMarketAddedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView imgAvatarView, @NonNull ConstraintLayout container,
      @NonNull TextView tvBtn, @NonNull TextView tvLeaveMsg, @NonNull TextView tvSingerName,
      @NonNull TextView tvSongName, @NonNull TextView tvSongSingerName, @NonNull View vSplit) {
    this.rootView = rootView;
    this.imgAvatarView = imgAvatarView;
    this.container = container;
    this.tvBtn = tvBtn;
    this.tvLeaveMsg = tvLeaveMsg;
    this.tvSingerName = tvSingerName;
    this.tvSongName = tvSongName;
    this.tvSongSingerName = tvSongSingerName;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMusicMarketAddedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMusicMarketAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.c_vp_item_music_market_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMusicMarketAddedBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the throw after the block can report which view
    // is missing.
    int id;
    missingId: {
      id = R.id.imgAvatarView;
      RingAvatarView imgAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarView == null) {
        break missingId;
      }

      // The root is taken as container directly instead of being searched for, since child lookup
      // does not match the root; a root of another type throws ClassCastException here, after
      // imgAvatarView was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvLeaveMsg;
      TextView tvLeaveMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveMsg == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss: if tvSingerName is absent, id is
      // R.id.tvSingerName and tvSongName, tvSongSingerName and vSplit are not checked.
      id = R.id.tvSingerName;
      TextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tvSongSingerName;
      TextView tvSongSingerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongSingerName == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // container and the root argument are the same view, so getRoot() and container return one
      // object.
      return new CVpItemMusicMarketAddedBinding((ConstraintLayout) rootView, imgAvatarView,
          container, tvBtn, tvLeaveMsg, tvSingerName, tvSongName, tvSongSingerName, vSplit);
    }
    // Reached only through a break, when id holds the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the music market singer item layout to typed fields: an avatar, a name, two plain views
 * and a ConstraintLayout Group. inflate() loads R.layout.c_vp_item_music_market_singer and passes
 * the root to bind(). bind() requires all five children in a fixed order and throws naming the
 * first one missing. A binding that is returned has every field set.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemMusicMarketSingerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView imgSinger;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final View viewArrow;

  @NonNull
  public final View viewSelect;

  /**
   * A Group is a View subclass, so it is found by id like the other children even though it draws
   * nothing itself.
   */
  @NonNull
  public final Group viewSelected;

  private CVpItemMusicMarketSingerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView imgSinger, @NonNull TextView tvSingerName, @NonNull View viewArrow,
      @NonNull View viewSelect, @NonNull Group viewSelected) {
    this.rootView = rootView;
    this.imgSinger = imgSinger;
    this.tvSingerName = tvSingerName;
    this.viewArrow = viewArrow;
    this.viewSelect = viewSelect;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMusicMarketSingerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMusicMarketSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does so only when asked, and then the parent
    // must not be null.
    View root = inflater.inflate(R.layout.c_vp_item_music_market_singer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMusicMarketSingerBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw can report exactly which id was not found.
    int id;
    // Every null lookup jumps past the return to the throw, so the constructor only ever sees
    // found views.
    missingId: {
      id = R.id.imgSinger;
      RingAvatarView imgSinger = ViewBindings.findChildViewById(rootView, id);
      if (imgSinger == null) {
        break missingId;
      }

      id = R.id.tvSingerName;
      TextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.viewArrow;
      View viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      // Example: if viewArrow is present and viewSelect is missing, id is R.id.viewSelect and
      // viewSelected is never looked up.
      id = R.id.viewSelect;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      // Casts on assignment: a view with this id that is not a Group throws ClassCastException
      // rather than reaching the missing-view path.
      Group viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here after all lookups
      // passed.
      return new CVpItemMusicMarketSingerBinding((ConstraintLayout) rootView, imgSinger,
          tvSingerName, viewArrow, viewSelect, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

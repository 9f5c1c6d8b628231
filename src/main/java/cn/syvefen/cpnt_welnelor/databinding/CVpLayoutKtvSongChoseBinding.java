/*
 * Binds the five children of c_vp_layout_ktv_song_chose, three text views, a RecyclerView and a
 * plain View, beneath a ConstraintLayout root. The inflate overloads create the tree and pass it
 * to bind. bind resolves every id before constructing the object, and otherwise throws with the
 * first missing one.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutKtvSongChoseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddSong;

  @NonNull
  public final TextView btnExitKtv;

  /**
   * The binding only stores this reference; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvKtvSong;

  /**
   * Held as a plain View, so touchClose can be any view class in the layout.
   */
  @NonNull
  public final View touchClose;

  @NonNull
  public final TextView tvTitle;

  private CVpLayoutKtvSongChoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddSong, @NonNull TextView btnExitKtv,
      @NonNull RecyclerView rvKtvSong, @NonNull View touchClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddSong = btnAddSong;
    this.btnExitKtv = btnExitKtv;
    this.rvKtvSong = rvKtvSong;
    this.touchClose = touchClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutKtvSongChoseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutKtvSongChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.c_vp_layout_ktv_song_chose, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or NullPointerException is thrown
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutKtvSongChoseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAddSong;
      TextView btnAddSong = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSong == null) {
        break missingId;
      }

      id = R.id.btnExitKtv;
      TextView btnExitKtv = ViewBindings.findChildViewById(rootView, id);
      if (btnExitKtv == null) {
        break missingId;
      }

      id = R.id.rvKtvSong;
      // A view under this id that is not a RecyclerView causes ClassCastException here instead of
      // the missing-view message.
      RecyclerView rvKtvSong = ViewBindings.findChildViewById(rootView, id);
      if (rvKtvSong == null) {
        break missingId;
      }

      id = R.id.touchClose;
      View touchClose = ViewBindings.findChildViewById(rootView, id);
      if (touchClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // lookups have succeeded.
      return new CVpLayoutKtvSongChoseBinding((ConstraintLayout) rootView, btnAddSong, btnExitKtv,
          rvKtvSong, touchClose, tvTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved, and that
    // exception then propagates in place of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

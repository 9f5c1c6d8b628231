/*
 * Holds typed references to the views of the c_vp_layout_ktv_song_lyric layout: a ConstraintLayout
 * root, one CardView and two TextViews. Callers either inflate the layout, which hands the new
 * root to bind, or call bind directly on a root they already inflated. bind looks up each required
 * child by id and builds the holder only when all three are found; otherwise it throws and names
 * the first id that is missing.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutKtvSongLyricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView touchClose;

  @NonNull
  public final TextView tvLyric;

  @NonNull
  public final TextView tvTitle;

  private CVpLayoutKtvSongLyricBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView touchClose, @NonNull TextView tvLyric, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.touchClose = touchClose;
    this.tvLyric = tvLyric;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutKtvSongLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutKtvSongLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params and the returned
    // view is the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.c_vp_layout_ktv_song_lyric, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutKtvSongLyricBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.touchClose;
      CardView touchClose = ViewBindings.findChildViewById(rootView, id);
      if (touchClose == null) {
        break missingId;
      }

      id = R.id.tvLyric;
      TextView tvLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvLyric == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CVpLayoutKtvSongLyricBinding((ConstraintLayout) rootView, touchClose, tvLyric,
          tvTitle);
    }
    // getResourceName returns the package-qualified name, so a missing tvLyric is reported as
    // "<package>:id/tvLyric" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

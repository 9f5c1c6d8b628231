/*
 * View binding for the style list dialog, whose RelativeLayout root also serves as rootLayout and
 * contains the RecyclerView styleList. inflate inflates detached, optionally attaches, then binds;
 * bind needs only one ID lookup.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.R;

public final class DialogMusicStyleListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; the two fields differ only in visibility.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView styleList;

  private DialogMusicStyleListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull RecyclerView styleList) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.styleList = styleList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicStyleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicStyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself; parent, if given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_music_style_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicStyleListBinding bind(@NonNull View rootView) {
    // The cast happens before the ID lookup, so a root of the wrong type fails with
    // ClassCastException before any missing-view check.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      // If rv_style is absent, the break skips construction and its resource name ends up in the
      // NullPointerException message.
      id = R.id.rv_style;
      RecyclerView styleList = ViewBindings.findChildViewById(rootView, id);
      if (styleList == null) {
        break missingId;
      }

      return new DialogMusicStyleListBinding((RelativeLayout) rootView, rootLayout, styleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

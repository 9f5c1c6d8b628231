/*
 * Wraps the layout_video_thumb view tree so callers get typed references to its two RecyclerView
 * lists, a SeekImageView and its background ImageView, with no repeated lookups. Both inflate
 * overloads end in bind. bind resolves each view once by id, then either builds an instance
 * holding all four or throws naming the first id it could not find. The constructor is private, so
 * every instance comes from bind, and each public final field is set for the object's whole life.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.SeekImageView;

public final class LayoutVideoThumbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the frameView id, not by a matching name. The other fields follow the same
   * pattern: seekView from seek, seekBgView from seekBg and styleList from styleView.
   */
  @NonNull
  public final RecyclerView frameList;

  @NonNull
  public final SeekImageView seekView;

  @NonNull
  public final ImageView seekBgView;

  @NonNull
  public final RecyclerView styleList;

  private LayoutVideoThumbBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView frameList,
      @NonNull SeekImageView seekView, @NonNull ImageView seekBgView,
      @NonNull RecyclerView styleList) {
    this.rootView = rootView;
    this.frameList = frameList;
    this.seekView = seekView;
    this.seekBgView = seekBgView;
    this.styleList = styleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attaching, so parent only supplies layout parameters. The view
    // is then added by hand, which means passing true with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_video_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoThumbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the id of the current lookup. When a lookup comes back null, the break
      // leaves the block with exactly that id still set for the error message below.
      id = R.id.frameView;
      RecyclerView frameList = ViewBindings.findChildViewById(rootView, id);
      if (frameList == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekImageView seekView = ViewBindings.findChildViewById(rootView, id);
      if (seekView == null) {
        break missingId;
      }

      id = R.id.seekBg;
      ImageView seekBgView = ViewBindings.findChildViewById(rootView, id);
      if (seekBgView == null) {
        break missingId;
      }

      id = R.id.styleView;
      RecyclerView styleList = ViewBindings.findChildViewById(rootView, id);
      if (styleList == null) {
        break missingId;
      }

      return new LayoutVideoThumbBinding((LinearLayout) rootView, frameList, seekView, seekBgView,
          styleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

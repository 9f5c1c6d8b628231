/*
 * Binds the c_vp_layout_lyric_view layout, a ConstraintLayout root containing a single
 * RecyclerView, to a typed field. inflate produces the root and passes it to bind, which looks up
 * the RecyclerView and throws naming its id if it is absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutLyricViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLrc;

  private CVpLayoutLyricViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLrc) {
    this.rootView = rootView;
    this.rvLrc = rvLrc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutLyricViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutLyricViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root; a true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.c_vp_layout_lyric_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutLyricViewBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.rvLrc;
      // The lookup covers the root's descendants, not the root itself, so the RecyclerView must
      // sit below the root.
      RecyclerView rvLrc = ViewBindings.findChildViewById(rootView, id);
      if (rvLrc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CVpLayoutLyricViewBinding((ConstraintLayout) rootView, rvLrc);
    }
    // With only one lookup, a failure here always reports "<package>:id/rvLrc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

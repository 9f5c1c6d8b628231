/*
 * Inflates or wraps the c_sq_layout_post_filter layout and keeps typed references to its
 * ConstraintLayout root and its one required EasyRecyclerView child. Both inflate overloads end in
 * bind, which looks the child up by id and throws if it is absent, so any instance returned has
 * every field set.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.jude.easyrecyclerview.EasyRecyclerView;
import cn.syvefen.android.square.R;

public final class CSqLayoutPostFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EasyRecyclerView rvPost;

  private CSqLayoutPostFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull EasyRecyclerView rvPost) {
    this.rootView = rootView;
    this.rvPost = rvPost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqLayoutPostFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqLayoutPostFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view, and the add happens separately below; passing true needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.c_sq_layout_post_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqLayoutPostFilterBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.rv_post;
      // The lookup searches below rootView rather than matching rootView itself.
      EasyRecyclerView rvPost = ViewBindings.findChildViewById(rootView, id);
      if (rvPost == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and that check
      // only runs once the child has been found.
      return new CSqLayoutPostFilterBinding((ConstraintLayout) rootView, rvPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

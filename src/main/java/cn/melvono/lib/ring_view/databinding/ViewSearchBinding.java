/*
 * Binds the search layout, rooted at a ConstraintLayout, to fields for its six children: an
 * EditText, three ImageViews, a FrameLayout and a TextView. inflate creates the layout and passes
 * the root to bind. bind looks up the six children in order and throws with the first missing id's
 * resource name. It also uses rootView itself as searchContainer.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.R;

public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final EditText commonViewEtSearch;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSearchBack;

  @NonNull
  public final ImageView ivSearchClean;

  /**
   * Same object as rootLayout, since bind assigns rootView to both.
   */
  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final TextView tvRight;

  private ViewSearchBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EditText commonViewEtSearch, @NonNull FrameLayout flRight,
      @NonNull ImageView ivRight, @NonNull ImageView ivSearchBack,
      @NonNull ImageView ivSearchClean, @NonNull ConstraintLayout searchContainer,
      @NonNull TextView tvRight) {
    this.rootLayout = rootLayout;
    this.commonViewEtSearch = commonViewEtSearch;
    this.flRight = flRight;
    this.ivRight = ivRight;
    this.ivSearchBack = ivSearchBack;
    this.ivSearchClean = ivSearchClean;
    this.searchContainer = searchContainer;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the new root for bind; attaching below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.commonViewEtSearch;
      EditText commonViewEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (commonViewEtSearch == null) {
        break missingId;
      }

      id = R.id.flRight;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivSearchBack;
      ImageView ivSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBack == null) {
        break missingId;
      }

      // The field ivSearchClean is found under R.id.mIvSearchClean, so the id name in an error
      // message differs from the field name.
      id = R.id.mIvSearchClean;
      ImageView ivSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClean == null) {
        break missingId;
      }

      // Cast from rootView rather than looked up, because findChildViewById does not match the
      // root itself. Placing it between lookups leaves error reporting unchanged, since it reads
      // no id, and the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout searchContainer = (ConstraintLayout) rootView;

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new ViewSearchBinding((ConstraintLayout) rootView, commonViewEtSearch, flRight, ivRight,
          ivSearchBack, ivSearchClean, searchContainer, tvRight);
    }
    // Reached only through a break, so the message names exactly one id: the first absent one in
    // the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

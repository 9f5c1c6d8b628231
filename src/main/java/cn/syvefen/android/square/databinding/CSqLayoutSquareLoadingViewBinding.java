/*
 * Inflates or wraps the c_sq_layout_square_loading_view layout: a ConstraintLayout root holding a
 * divider View, a LinearLayout container and a RecyclerView. bind resolves the three children by
 * id and throws on the first missing one. It then casts the root, so a complete binding has every
 * field set. The RecyclerView is returned as found, with no adapter or layout manager set here.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class CSqLayoutSquareLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the camelCase id dividerTopLoading; the ids in this layout are camelCase, unlike
   * the snake_case ids of its sibling layouts.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final RecyclerView loadingRecyclerView;

  private CSqLayoutSquareLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull LinearLayout loadingContainer,
      @NonNull RecyclerView loadingRecyclerView) {
    this.rootView = rootView;
    this.divider = divider;
    this.loadingContainer = loadingContainer;
    this.loadingRecyclerView = loadingRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqLayoutSquareLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqLayoutSquareLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent gives layout params only; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.c_sq_layout_square_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqLayoutSquareLoadingViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block and is reported by its id.
    int id;
    // Order is divider, container, recycler view, and only the first missing id reaches the
    // exception message.
    missingId: {
      id = R.id.dividerTopLoading;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llSquareLoading;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loadingRecyclerView;
      RecyclerView loadingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loadingRecyclerView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, after all three children were found.
      return new CSqLayoutSquareLoadingViewBinding((ConstraintLayout) rootView, divider,
          loadingContainer, loadingRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

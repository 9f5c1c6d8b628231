/*
 * Binds the good-gift category layout to typed fields. The layout is a ConstraintLayout holding a
 * list, a loading view, an empty text, and an error set made of an image, a text, a button and a
 * Group. inflate creates the view tree detached, adds it to the parent when asked, and calls bind.
 * bind looks up all seven children in declaration order and throws on the first one missing, so a
 * returned binding always has every field set.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView;
import cn.syvefen.android.component.chat.R;

/**
 * {@link ViewBinding} that wraps R.layout.c_ct_fragment_good_gift_category.
 */
public final class CCtFragmentGoodGiftCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView btnError;

  @NonNull
  public final Group errorLayout;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvError;

  /**
   * Called only from bind once all seven views are found; it stores the references as given.
   */
  private CCtFragmentGoodGiftCategoryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView btnError, @NonNull Group errorLayout, @NonNull ImageView imgError,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEmpty, @NonNull TextView tvError) {
    this.rootLayout = rootLayout;
    this.btnError = btnError;
    this.errorLayout = errorLayout;
    this.imgError = imgError;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CCtFragmentGoodGiftCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtFragmentGoodGiftCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it from
    // attaching; the manual addView below does that instead.
    View root = inflater.inflate(R.layout.c_ct_fragment_good_gift_category, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtFragmentGoodGiftCategoryBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_error;
      TextView btnError = ViewBindings.findChildViewById(rootView, id);
      if (btnError == null) {
        break missingId;
      }

      // If btn_error is found but errorLayout is not, the break leaves id at R.id.errorLayout and
      // the message names that view.
      id = R.id.errorLayout;
      Group errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even when all children exist.
      return new CCtFragmentGoodGiftCategoryBinding((ConstraintLayout) rootView, btnError,
          errorLayout, imgError, loadingView, recyclerView, tvEmpty, tvError);
    }
    // getResourceName maps the numeric id left by the break back to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

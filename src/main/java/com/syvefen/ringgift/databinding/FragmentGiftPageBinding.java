/*
 * Binds the fragment_gift_page layout, whose ConstraintLayout root holds a send-gift panel and a
 * RecyclerView. The panel is not kept as a plain view: bind finds it by id and wraps it in its own
 * ViewActionSendGiftBinding, so callers reach its children through sendGiftBinding. Inflation
 * follows the same path as the other bindings: inflate unattached, optionally add to the parent,
 * then bind.
 */
package com.syvefen.ringgift.databinding;

import com.syvefen.ringgift.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class FragmentGiftPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewActionSendGiftBinding sendGiftBinding;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentGiftPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewActionSendGiftBinding sendGiftBinding, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.sendGiftBinding = sendGiftBinding;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root; attaching, when
    // asked, is done by addView below, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_gift_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layoutSendGift;
      View layoutSendGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendGift == null) {
        break missingId;
      }
      // The nested binding is built before the recycler is looked up, so any failure inside
      // ViewActionSendGiftBinding.bind surfaces first.
      ViewActionSendGiftBinding sendGiftBinding = ViewActionSendGiftBinding.bind(layoutSendGift);

      id = R.id.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentGiftPageBinding((ConstraintLayout) rootView, sendGiftBinding, recyclerView
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

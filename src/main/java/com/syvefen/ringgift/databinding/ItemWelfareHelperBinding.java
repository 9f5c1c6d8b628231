/*
 * Wraps the item_welfare_helper layout, a LinearLayout root with one required TextView, desc;
 * inflate builds the tree and bind checks for desc before wrapping it.
 */
package com.syvefen.ringgift.databinding;

import com.syvefen.ringgift.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ItemWelfareHelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * Called only from bind after desc is found, so both arguments are set.
   */
  private ItemWelfareHelperBinding(@NonNull LinearLayout rootView, @NonNull TextView desc) {
    this.rootView = rootView;
    this.desc = desc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it. A parent
    // passed here on its own only shapes layout params.
    View root = inflater.inflate(R.layout.item_welfare_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareHelperBinding bind(@NonNull View rootView) {
    // A missing required child breaks out so its resource name can be reported.
    int id;
    // desc is the single lookup, so if the block exits, id is R.id.desc and the message names it.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // A root other than a LinearLayout fails this cast with ClassCastException.
      return new ItemWelfareHelperBinding((LinearLayout) rootView, desc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

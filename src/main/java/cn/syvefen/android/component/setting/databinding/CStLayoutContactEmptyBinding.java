/*
 * Wraps the c_st_layout_contact_empty layout, a RelativeLayout root holding one ImageView, so
 * callers reach that child through a typed field instead of looking it up. Both inflate overloads
 * end in bind, which finds the child by id and either returns a binding or throws a
 * NullPointerException naming the absent id.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStLayoutContactEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOne;

  private CStLayoutContactEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOne) {
    this.rootView = rootView;
    this.ivOne = ivOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CStLayoutContactEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CStLayoutContactEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout's own root. With attach set,
    // LayoutInflater would return the parent instead, and bind would search the wrong view. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.c_st_layout_contact_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CStLayoutContactEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new CStLayoutContactEmptyBinding((RelativeLayout) rootView, ivOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

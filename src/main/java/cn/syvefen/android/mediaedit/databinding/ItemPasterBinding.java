/*
 * Inflates item_paster, or wraps an existing copy, and exposes its one SquaredImageView child
 * under a LinearLayout root. bind finds that child by the id image, throws a NullPointerException
 * naming the id if it is missing, and otherwise returns the object.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.platform.view.SquaredImageView;

public final class ItemPasterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquaredImageView image;

  private ItemPasterBinding(@NonNull LinearLayout rootView, @NonNull SquaredImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPasterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params, so the container it is later added to
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the inflated root itself; attaching,
    // if asked for, is done by addView.
    View root = inflater.inflate(R.layout.item_paster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPasterBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.image;
      // The declared type must match the layout's view for image, or assigning the lookup result
      // throws ClassCastException.
      SquaredImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout.
      return new ItemPasterBinding((LinearLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

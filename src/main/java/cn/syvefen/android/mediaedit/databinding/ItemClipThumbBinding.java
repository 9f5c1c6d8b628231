/*
 * Inflates item_clip_thumb, or wraps a copy already inflated, and exposes its thumb image along
 * with the root frame. bind looks up thumb among the root's descendants and fails with a named
 * NullPointerException if it is absent. Otherwise it builds the object.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
public final class ItemClipThumbBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView thumb;

  /**
   * This is the same object that getRoot returns, made public here because rootView is private.
   */
  @NonNull
  public final FrameLayout rootFrame;

  private ItemClipThumbBinding(@NonNull FrameLayout rootView, @NonNull ImageView thumb,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.thumb = thumb;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClipThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClipThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_clip_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClipThumbBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because the child lookup skips the view it starts
      // from; a root that is not a FrameLayout throws ClassCastException.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new ItemClipThumbBinding((FrameLayout) rootView, thumb, rootFrame);
    }
    // With only one lookup, a failure here always names the thumb id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

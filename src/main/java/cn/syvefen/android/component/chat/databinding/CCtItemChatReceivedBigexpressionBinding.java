/*
 * Wraps the c_ct_item_chat_received_bigexpression layout, whose root is itself the only bound
 * view, an ImageView. inflate builds the tree and passes its root to bind, which needs no ID
 * lookups.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtItemChatReceivedBigexpressionBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private CCtItemChatReceivedBigexpressionBinding(@NonNull ImageView rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatReceivedBigexpressionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatReceivedBigexpressionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_item_chat_received_bigexpression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatReceivedBigexpressionBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root is rejected here with message
    // rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because the root is the image, image and getRoot return the same object; a root of any other
    // type fails this cast with ClassCastException.
    ImageView image = (ImageView) rootView;

    return new CCtItemChatReceivedBigexpressionBinding((ImageView) rootView, image);
  }
}

/*
 * Binds the gift_send_btn_view layout, whose contents are inflated straight into a caller-supplied
 * parent and include a send button and a gift-count text. Because the parent is bound as the root,
 * getRoot returns that parent and not a view the layout created. Unlike the other bindings, there
 * is no inflate overload that works without a parent.
 */
package com.syvefen.ringgift.databinding;

import com.syvefen.ringgift.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class GiftSendBtnViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView giftNumText;

  private GiftSendBtnViewBinding(@NonNull View rootView, @NonNull TextView sendButton,
      @NonNull TextView giftNumText) {
    this.rootView = rootView;
    this.sendButton = sendButton;
    this.giftNumText = giftNumText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSendBtnViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a NullPointerException whose message is just parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and bind is handed parent itself, so the
    // lookups search all of parent's children; an earlier child carrying the same id would match
    // first.
    inflater.inflate(R.layout.gift_send_btn_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GiftSendBtnViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSend;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.gift_num;
      TextView giftNumText = ViewBindings.findChildViewById(rootView, id);
      if (giftNumText == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new GiftSendBtnViewBinding(rootView, sendButton, giftNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

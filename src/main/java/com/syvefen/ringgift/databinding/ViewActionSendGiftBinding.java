package com.syvefen.ringgift.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the send-gift section that the gift and pendant pages include (id layoutSendGift);
 * the pages bind it by its root alone.
 */
public final class ViewActionSendGiftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewActionSendGiftBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionSendGiftBinding bind(@NonNull View rootView) {
    return new ViewActionSendGiftBinding(rootView);
  }
}

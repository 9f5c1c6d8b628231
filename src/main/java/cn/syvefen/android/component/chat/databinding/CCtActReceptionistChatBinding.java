/*
 * Inflates the c_ct_act_receptionist_chat layout, whose root is itself the FrameLayout exposed as
 * container, so getRoot() and container return the same view. Both inflate overloads end in bind,
 * which searches for no children: it only rejects a null root and casts it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtActReceptionistChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private CCtActReceptionistChatBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtActReceptionistChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtActReceptionistChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_act_receptionist_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtActReceptionistChatBinding bind(@NonNull View rootView) {
    // Fails at once with the parameter name as the message, before either cast below can run on a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the container, so no child search is needed, and a root that is not a
    // FrameLayout throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new CCtActReceptionistChatBinding((FrameLayout) rootView, container);
  }
}

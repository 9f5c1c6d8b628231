/*
 * Wraps the c_ct_adapter_bubble_status layout, a FrameLayout root with a single text child, in a
 * typed binding. With only one child to find, bind checks statusTipTv directly instead of using a
 * labeled block. It throws if that child is absent, and otherwise casts the root to FrameLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

/**
 * Use the static factory methods to create new instances:
 * {@link CCtAdapterBubbleStatusBinding#inflate(LayoutInflater)} or
 * {@link CCtAdapterBubbleStatusBinding#inflate(LayoutInflater, ViewGroup, boolean)}
 * or the static {@link CCtAdapterBubbleStatusBinding#bind(View)}.
 */
public final class CCtAdapterBubbleStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView statusTipText;

  private CCtAdapterBubbleStatusBinding(@NonNull FrameLayout rootView,
      @NonNull TextView statusTipText) {
    this.rootView = rootView;
    this.statusTipText = statusTipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtAdapterBubbleStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtAdapterBubbleStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root itself. Passing that
    // root to bind is therefore correct even when attachToParent is true.
    View root = inflater.inflate(R.layout.c_ct_adapter_bubble_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtAdapterBubbleStatusBinding bind(@NonNull View rootView) {
    // There is only one lookup, so the error, when thrown, always names statusTipTv.
    int id = R.id.statusTipTv;
    TextView statusTipText = ViewBindings.findChildViewById(rootView, id);
    if (statusTipText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens after the lookup, so a non-FrameLayout root that does contain statusTipTv
    // fails here with ClassCastException.
    return new CCtAdapterBubbleStatusBinding((FrameLayout) rootView, statusTipText);
  }
}

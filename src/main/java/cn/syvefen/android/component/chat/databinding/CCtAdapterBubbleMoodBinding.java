/*
 * Binds the views of the c_ct_adapter_bubble_mood layout to typed fields, so callers reach its
 * image and text children without repeated lookups. Both inflate overloads load the layout and
 * pass its root to bind. Calling bind directly wraps a view tree that was inflated elsewhere. bind
 * returns a binding only when every required child exists, and it needs the root to be a
 * LinearLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

/**
 * Use the static factory methods to create new instances:
 * {@link CCtAdapterBubbleMoodBinding#inflate(LayoutInflater)} or
 * {@link CCtAdapterBubbleMoodBinding#inflate(LayoutInflater, ViewGroup, boolean)}
 * or the static {@link CCtAdapterBubbleMoodBinding#bind(View)}.
 */
public final class CCtAdapterBubbleMoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view itself, cast to LinearLayout, not a separate child found by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView emojiImage;

  @NonNull
  public final TextView emojiName;

  private CCtAdapterBubbleMoodBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emojiImage, @NonNull TextView emojiName,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.emojiImage = emojiImage;
    this.emojiName = emojiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtAdapterBubbleMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtAdapterBubbleMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params while this method decides whether to
    // attach. If the flag is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.c_ct_adapter_bubble_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtAdapterBubbleMoodBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id set to the lookup that failed, so the error names the
    // first missing view. For example, if emojiIv is found and emojiNameTv is absent, the message
    // names emojiNameTv.
    missingId: {
      id = R.id.emojiIv;
      ImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
      if (emojiImage == null) {
        break missingId;
      }

      id = R.id.emojiNameTv;
      TextView emojiName = ViewBindings.findChildViewById(rootView, id);
      if (emojiName == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      return new CCtAdapterBubbleMoodBinding((LinearLayout) rootView, emojiImage, emojiName,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

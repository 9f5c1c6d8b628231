/*
 * Maps the c_ct_adapter_bubble_publish_status layout onto a binding that holds its root
 * LinearLayout, one image child and one text child. inflate creates the views and delegates to
 * bind. bind checks emojiIv, then statusTipTv, and either returns a fully populated binding or
 * throws, so no field is ever null.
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
 * {@link CCtAdapterBubblePublishStatusBinding#inflate(LayoutInflater)} or
 * {@link CCtAdapterBubblePublishStatusBinding#inflate(LayoutInflater, ViewGroup, boolean)}
 * or the static {@link CCtAdapterBubblePublishStatusBinding#bind(View)}.
 */
public final class CCtAdapterBubblePublishStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emojiImage;

  /**
   * This is the root LinearLayout again under a second name, so changes made through either field
   * affect the same view.
   */
  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final TextView statusTipText;

  /**
   * The constructor is private, so every instance comes from bind, and all its views have been
   * checked as present.
   */
  private CCtAdapterBubblePublishStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emojiImage, @NonNull LinearLayout statusContainer,
      @NonNull TextView statusTipText) {
    this.rootView = rootView;
    this.emojiImage = emojiImage;
    this.statusContainer = statusContainer;
    this.statusTipText = statusTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtAdapterBubblePublishStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtAdapterBubblePublishStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_adapter_bubble_publish_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtAdapterBubblePublishStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emojiIv;
      ImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
      if (emojiImage == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a wrong root type raises ClassCastException
      // only after emojiIv has been found.
      LinearLayout statusContainer = (LinearLayout) rootView;

      id = R.id.statusTipTv;
      TextView statusTipText = ViewBindings.findChildViewById(rootView, id);
      if (statusTipText == null) {
        break missingId;
      }

      return new CCtAdapterBubblePublishStatusBinding((LinearLayout) rootView, emojiImage,
          statusContainer, statusTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

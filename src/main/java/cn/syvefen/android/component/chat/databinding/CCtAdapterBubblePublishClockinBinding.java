/*
 * Gives typed access to the views of the c_ct_adapter_bubble_publish_clockin layout: two text
 * views, two image views and the root RelativeLayout. inflate loads the layout, optionally
 * attaches it to a parent, and passes the root to bind. bind looks up four children by id in a
 * fixed order and fails fast on the first one that is absent. The private constructor sets each
 * field once, so a binding always refers to the view tree it was built from.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

/**
 * Use the static factory methods to create new instances:
 * {@link CCtAdapterBubblePublishClockinBinding#inflate(LayoutInflater)} or
 * {@link CCtAdapterBubblePublishClockinBinding#inflate(LayoutInflater, ViewGroup, boolean)}
 * or the static {@link CCtAdapterBubblePublishClockinBinding#bind(View)}.
 */
public final class CCtAdapterBubblePublishClockinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is not a child: bind stores the root view here as well, so contentLayout and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView doneClockInText;

  @NonNull
  public final ImageView emojiImage;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final TextView statusTipText;

  private CCtAdapterBubblePublishClockinBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView doneClockInText,
      @NonNull ImageView emojiImage, @NonNull ImageView selectedImage,
      @NonNull TextView statusTipText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.doneClockInText = doneClockInText;
    this.emojiImage = emojiImage;
    this.selectedImage = selectedImage;
    this.statusTipText = statusTipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtAdapterBubblePublishClockinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so the root's layout_
    // width and height attributes are not applied. Use the three-argument overload when a
    // container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtAdapterBubblePublishClockinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_adapter_bubble_publish_clockin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtAdapterBubblePublishClockinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.doneClockInTv;
      TextView doneClockInText = ViewBindings.findChildViewById(rootView, id);
      if (doneClockInText == null) {
        break missingId;
      }

      id = R.id.emojiIv;
      ImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
      if (emojiImage == null) {
        break missingId;
      }

      id = R.id.selectedIv;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.statusTipTv;
      TextView statusTipText = ViewBindings.findChildViewById(rootView, id);
      if (statusTipText == null) {
        break missingId;
      }

      return new CCtAdapterBubblePublishClockinBinding((RelativeLayout) rootView, contentLayout,
          doneClockInText, emojiImage, selectedImage, statusTipText);
    }
    // getResourceName turns the integer id into its full resource name, in the package:type/entry
    // form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

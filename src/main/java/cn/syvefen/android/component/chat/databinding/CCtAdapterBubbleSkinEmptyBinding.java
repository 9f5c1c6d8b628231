/*
 * Binds the c_ct_adapter_bubble_skin_empty layout, which has the same ids as the skin binding
 * minus skipCountTv: skinIv, skipFl and titleTv under a RelativeLayout root. inflate loads the
 * layout and routes the root through bind, which collects the three children and the root. If any
 * of the three ids is absent below the root, bind throws NullPointerException naming that id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * {@link CCtAdapterBubbleSkinEmptyBinding#inflate(LayoutInflater)} or
 * {@link CCtAdapterBubbleSkinEmptyBinding#inflate(LayoutInflater, ViewGroup, boolean)}
 * or the static {@link CCtAdapterBubbleSkinEmptyBinding#bind(View)}.
 */
public final class CCtAdapterBubbleSkinEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is an alias of the root view, obtained by a cast rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView skinImage;

  @NonNull
  public final FrameLayout skipLayout;

  @NonNull
  public final TextView titleText;

  private CCtAdapterBubbleSkinEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView skinImage,
      @NonNull FrameLayout skipLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.skinImage = skinImage;
    this.skipLayout = skipLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtAdapterBubbleSkinEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent and the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtAdapterBubbleSkinEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_adapter_bubble_skin_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtAdapterBubbleSkinEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast and the constructor argument both cast the same rootView. If the cast fails,
      // ClassCastException stops bind before any lookup runs.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.skinIv;
      ImageView skinImage = ViewBindings.findChildViewById(rootView, id);
      if (skinImage == null) {
        break missingId;
      }

      // skipFl is checked after skinIv, so if both are missing, the message names only skinIv.
      id = R.id.skipFl;
      FrameLayout skipLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CCtAdapterBubbleSkinEmptyBinding((RelativeLayout) rootView, contentLayout,
          skinImage, skipLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

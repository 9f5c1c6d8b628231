/*
 * Typed binding for the c_ct_alert_no_permmition layout: a RelativeLayout root holding two image
 * views and a text view. bind resolves img_alert_close, img_ring and tv_alert_content in that
 * order, casting the root between the second and third lookups. It then hands all the views to the
 * private constructor. Only a complete set of views yields a binding, and the first absent id is
 * reported in a NullPointerException.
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
 * {@link CCtAlertNoPermmitionBinding#inflate(LayoutInflater)} or
 * {@link CCtAlertNoPermmitionBinding#inflate(LayoutInflater, ViewGroup, boolean)}
 * or the static {@link CCtAlertNoPermmitionBinding#bind(View)}.
 */
public final class CCtAlertNoPermmitionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alertCloseImage;

  /**
   * Refers to the root RelativeLayout, not a nested container.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView alertContentText;

  @NonNull
  public final ImageView ringImage;

  /**
   * The parameter order differs from the field declaration order. The only caller shown is bind,
   * which passes the views in constructor order.
   */
  private CCtAlertNoPermmitionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alertCloseImage, @NonNull ImageView ringImage,
      @NonNull RelativeLayout contentLayout, @NonNull TextView alertContentText) {
    this.rootView = rootView;
    this.alertCloseImage = alertCloseImage;
    this.ringImage = ringImage;
    this.contentLayout = contentLayout;
    this.alertContentText = alertContentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtAlertNoPermmitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtAlertNoPermmitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the inflater returns the new root. Had it attached, it
    // would return parent, and bind would search the wrong view for the ids.
    View root = inflater.inflate(R.layout.c_ct_alert_no_permmition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtAlertNoPermmitionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_alert_close;
      ImageView alertCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (alertCloseImage == null) {
        break missingId;
      }

      id = R.id.img_ring;
      ImageView ringImage = ViewBindings.findChildViewById(rootView, id);
      if (ringImage == null) {
        break missingId;
      }

      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_alert_content;
      TextView alertContentText = ViewBindings.findChildViewById(rootView, id);
      if (alertContentText == null) {
        break missingId;
      }

      return new CCtAlertNoPermmitionBinding((RelativeLayout) rootView, alertCloseImage, ringImage,
          contentLayout, alertContentText);
    }
    // This point is reached only through a break, with id still holding the failed lookup. For
    // example, if img_ring is missing, id equals R.id.img_ring here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_payment_channel layout: a ConstraintLayout root whose required
 * children are an icon, a name and a selection-state image. Both inflate overloads end in bind,
 * which finds the three children by id under the root and builds the instance through the private
 * constructor.
 */
package com.syvefen.ringgift.databinding;

import com.syvefen.ringgift.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ItemPaymentChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final TextView paymentName;

  @NonNull
  public final ImageView paymentSelectedStatus;

  private ItemPaymentChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView paymentIcon, @NonNull TextView paymentName,
      @NonNull ImageView paymentSelectedStatus) {
    this.rootView = rootView;
    this.paymentIcon = paymentIcon;
    this.paymentName = paymentName;
    this.paymentSelectedStatus = paymentSelectedStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout params from the layout are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent directly, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_payment_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentChannelBinding bind(@NonNull View rootView) {
    // A missing required child breaks out so its resource name can be reported.
    int id;
    // The lookup order decides which child the error names. With paymentName and
    // paymentSelectedStatus both absent, id is R.id.payment_name when the block exits, so only
    // that one is reported.
    missingId: {
      id = R.id.payment_icon;
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.payment_name;
      TextView paymentName = ViewBindings.findChildViewById(rootView, id);
      if (paymentName == null) {
        break missingId;
      }

      id = R.id.payment_selected_status;
      ImageView paymentSelectedStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelectedStatus == null) {
        break missingId;
      }

      return new ItemPaymentChannelBinding((ConstraintLayout) rootView, paymentIcon, paymentName,
          paymentSelectedStatus);
    }
    // Resolves the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

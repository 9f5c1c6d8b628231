/*
 * Gives typed access to the views of the item_new_gift_pendant_new_pro layout, which has a
 * ConstraintLayout root and seven required children. Both inflate overloads build the view tree
 * and hand it to bind, and bind can also take a tree inflated elsewhere. bind finds each child by
 * id and feeds them all to the private constructor. The object keeps references only, so changes
 * made through its fields act on the live views.
 */
package com.syvefen.ringgift.databinding;

import com.syvefen.ringgift.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ItemNewGiftPendantNewProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivMaskView;

  @NonNull
  public final LinearLayout newPendantCard;

  @NonNull
  public final ImageView newUserMark;

  @NonNull
  public final ImageView pendant;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private ItemNewGiftPendantNewProBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView desc, @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivMaskView,
      @NonNull LinearLayout newPendantCard, @NonNull ImageView newUserMark,
      @NonNull ImageView pendant, @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.rootLayout = rootLayout;
    this.ivMaskView = ivMaskView;
    this.newPendantCard = newPendantCard;
    this.newUserMark = newUserMark;
    this.pendant = pendant;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params on the layout's root are dropped and the view is
   * left unattached.
   */
  @NonNull
  public static ItemNewGiftPendantNewProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewGiftPendantNewProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params without attaching the view. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_new_gift_pendant_new_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewGiftPendantNewProBinding bind(@NonNull View rootView) {
    // A missing required child breaks out so its resource name can be reported.
    int id;
    // Each step sets id before its lookup, so on exit id names the first missing child. For
    // example, with desc present and ivMaskView absent, the break happens while id is
    // R.id.ivMaskView.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // rootLayout is the root view itself, cast rather than looked up, because the child lookup
      // searches only below the root. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ivMaskView;
      ImageView ivMaskView = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskView == null) {
        break missingId;
      }

      id = R.id.new_pendant_card;
      LinearLayout newPendantCard = ViewBindings.findChildViewById(rootView, id);
      if (newPendantCard == null) {
        break missingId;
      }

      id = R.id.new_user_mark;
      ImageView newUserMark = ViewBindings.findChildViewById(rootView, id);
      if (newUserMark == null) {
        break missingId;
      }

      id = R.id.pendant;
      ImageView pendant = ViewBindings.findChildViewById(rootView, id);
      if (pendant == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemNewGiftPendantNewProBinding((ConstraintLayout) rootView, desc, rootLayout,
          ivMaskView, newPendantCard, newUserMark, pendant, price, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

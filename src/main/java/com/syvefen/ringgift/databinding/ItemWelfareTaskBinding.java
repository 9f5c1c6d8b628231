/*
 * Gives typed access to the item_welfare_task layout, a ConstraintLayout root with eight required
 * children, including receiveViews, a ConstraintLayout Group. Either inflate overload produces the
 * view tree and passes it to bind, which can also wrap a tree from elsewhere. bind looks up every
 * child by id in a fixed order and, once all are present, hands them to the private constructor.
 * The first missing child aborts with an exception naming it.
 */
package com.syvefen.ringgift.databinding;

import com.syvefen.ringgift.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ItemWelfareTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableCount;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final FrameLayout giftNameContain;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView receive;

  /**
   * A Group is itself a view in the tree, so it is found by id like the other children and must
   * also be present.
   */
  @NonNull
  public final Group receiveViews;

  @NonNull
  public final TextView taskDesc;

  private ItemWelfareTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableCount, @NonNull ImageView giftImg, @NonNull TextView giftName,
      @NonNull FrameLayout giftNameContain, @NonNull TextView link, @NonNull TextView receive,
      @NonNull Group receiveViews, @NonNull TextView taskDesc) {
    this.rootView = rootView;
    this.availableCount = availableCount;
    this.giftImg = giftImg;
    this.giftName = giftName;
    this.giftNameContain = giftNameContain;
    this.link = link;
    this.receive = receive;
    this.receiveViews = receiveViews;
    this.taskDesc = taskDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false borrows its layout params. attachToParent true then requires
    // parent to be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_welfare_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareTaskBinding bind(@NonNull View rootView) {
    // A missing required child breaks out so its resource name can be reported.
    int id;
    // id changes before each lookup, so its value on exit marks where the search stopped. For
    // example, if gift_img is missing, available_count was found and id is R.id.gift_img.
    missingId: {
      id = R.id.available_count;
      TextView availableCount = ViewBindings.findChildViewById(rootView, id);
      if (availableCount == null) {
        break missingId;
      }

      id = R.id.gift_img;
      ImageView giftImg = ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_name_contain;
      FrameLayout giftNameContain = ViewBindings.findChildViewById(rootView, id);
      if (giftNameContain == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.receive;
      TextView receive = ViewBindings.findChildViewById(rootView, id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.receive_views;
      Group receiveViews = ViewBindings.findChildViewById(rootView, id);
      if (receiveViews == null) {
        break missingId;
      }

      id = R.id.task_desc;
      TextView taskDesc = ViewBindings.findChildViewById(rootView, id);
      if (taskDesc == null) {
        break missingId;
      }

      // Cast after all lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemWelfareTaskBinding((ConstraintLayout) rootView, availableCount, giftImg,
          giftName, giftNameContain, link, receive, receiveViews, taskDesc);
    }
    // Only a break gets here; the numeric id becomes a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

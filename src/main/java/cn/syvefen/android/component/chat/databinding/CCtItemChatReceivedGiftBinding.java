/*
 * Binds the c_ct_item_chat_received_gift layout, which has a ConstraintLayout root. bind collects
 * fourteen views from it: two bubble containers, two rounded images, a barrier, charm views and
 * several text views. inflate builds the tree and passes the root to bind, which checks each ID in
 * a fixed order. The first missing ID ends the lookups with a NullPointerException naming it. When
 * bind returns, every field is non-null, and layout is the same object as the root.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

public final class CCtItemChatReceivedGiftBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; the layout field is the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout bubble2;

  @NonNull
  public final ConstraintLayout bubble3;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final RoundImageView image3;

  /**
   * A ConstraintLayout helper that is looked up by ID like the visible views. Removing it from the
   * layout therefore makes bind throw.
   */
  @NonNull
  public final Barrier imageBarrier;

  @NonNull
  public final ImageView ivCharm3;

  @NonNull
  public final LinearLayout llCharm;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView tvCharm;

  @NonNull
  public final TextView tvCharm3;

  @NonNull
  public final TextView tvThank;

  private CCtItemChatReceivedGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout bubble2,
      @NonNull ConstraintLayout bubble3, @NonNull TextView desc, @NonNull RoundImageView image,
      @NonNull RoundImageView image3, @NonNull Barrier imageBarrier, @NonNull ImageView ivCharm3,
      @NonNull LinearLayout llCharm, @NonNull TextView title, @NonNull TextView title3,
      @NonNull TextView tvCharm, @NonNull TextView tvCharm3, @NonNull TextView tvThank) {
    this.rootView = rootView;
    this.layout = layout;
    this.bubble2 = bubble2;
    this.bubble3 = bubble3;
    this.desc = desc;
    this.image = image;
    this.image3 = image3;
    this.imageBarrier = imageBarrier;
    this.ivCharm3 = ivCharm3;
    this.llCharm = llCharm;
    this.title = title;
    this.title3 = title3;
    this.tvCharm = tvCharm;
    this.tvCharm3 = tvCharm3;
    this.tvThank = tvThank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatReceivedGiftBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatReceivedGiftBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent only gives layout parameters; addView attaches the view
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.c_ct_item_chat_received_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatReceivedGiftBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. A break leaves with that ID set, so the
    // message below names the first view not found, in the order shown.
    missingId: {
      // Casting the root first means a root that is not a ConstraintLayout fails with
      // ClassCastException before any ID lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.bubble2;
      ConstraintLayout bubble2 = ViewBindings.findChildViewById(rootView, id);
      if (bubble2 == null) {
        break missingId;
      }

      id = R.id.bubble3;
      ConstraintLayout bubble3 = ViewBindings.findChildViewById(rootView, id);
      if (bubble3 == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // image and image3 are cast to RoundImageView on assignment, so those IDs must be on views
      // of that type.
      id = R.id.image;
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image3;
      RoundImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.imageBarrier;
      Barrier imageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imageBarrier == null) {
        break missingId;
      }

      id = R.id.iv_charm3;
      ImageView ivCharm3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCharm3 == null) {
        break missingId;
      }

      id = R.id.ll_charm;
      LinearLayout llCharm = ViewBindings.findChildViewById(rootView, id);
      if (llCharm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.tv_charm;
      TextView tvCharm = ViewBindings.findChildViewById(rootView, id);
      if (tvCharm == null) {
        break missingId;
      }

      id = R.id.tv_charm3;
      TextView tvCharm3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCharm3 == null) {
        break missingId;
      }

      // This ID is written in camel case, unlike the snake-case IDs above it, so renaming it in
      // the layout must match this name exactly.
      id = R.id.tvThank;
      TextView tvThank = ViewBindings.findChildViewById(rootView, id);
      if (tvThank == null) {
        break missingId;
      }

      // Several arguments share a type, such as the six TextViews, so they must follow the
      // constructor's parameter order; a swap would still compile but would bind the wrong views.
      return new CCtItemChatReceivedGiftBinding((ConstraintLayout) rootView, layout, bubble2,
          bubble3, desc, image, image3, imageBarrier, ivCharm3, llCharm, title, title3, tvCharm,
          tvCharm3, tvThank);
    }
    // Runs only after a break, with id naming the missing view; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

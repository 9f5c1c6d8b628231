/*
 * Binds the c_vp_item_gift_notice_view layout with nine child views. Six are TextViews: sender,
 * receiver, receiver count, gift name, appended message and return gift. The other three are a tag
 * ImageView, a LinearLayout and a FrameLayout. inflate creates the tree and optionally attaches
 * it, and bind finds every child by id before building the instance. Several field names differ
 * from their layout ids, so check layout edits against the ids used in bind rather than against
 * the field names.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemGiftNoticeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appendMessage;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final ImageView ivSuperBuyTag;

  /**
   * Bound from the id ll, not from an id that matches this field name.
   */
  @NonNull
  public final LinearLayout linearContainer;

  /**
   * Bound from the id outer.
   */
  @NonNull
  public final FrameLayout outerFrame;

  @NonNull
  public final TextView receiverName;

  @NonNull
  public final TextView receiverNum;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView tvReturnGift;

  private CVpItemGiftNoticeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appendMessage, @NonNull TextView giftName, @NonNull ImageView ivSuperBuyTag,
      @NonNull LinearLayout linearContainer, @NonNull FrameLayout outerFrame,
      @NonNull TextView receiverName, @NonNull TextView receiverNum, @NonNull TextView senderName,
      @NonNull TextView tvReturnGift) {
    this.rootView = rootView;
    this.appendMessage = appendMessage;
    this.giftName = giftName;
    this.ivSuperBuyTag = ivSuperBuyTag;
    this.linearContainer = linearContainer;
    this.outerFrame = outerFrame;
    this.receiverName = receiverName;
    this.receiverNum = receiverNum;
    this.senderName = senderName;
    this.tvReturnGift = tvReturnGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemGiftNoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemGiftNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_gift_notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemGiftNoticeViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The snake_case ids in this layout, such as append_message, map to camelCase fields.
      id = R.id.append_message;
      TextView appendMessage = ViewBindings.findChildViewById(rootView, id);
      if (appendMessage == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.ivSuperBuyTag;
      ImageView ivSuperBuyTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperBuyTag == null) {
        break missingId;
      }

      // If a view with id ll exists but is not a LinearLayout, this assignment throws
      // ClassCastException rather than reaching the missing-view message.
      id = R.id.ll;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.outer;
      FrameLayout outerFrame = ViewBindings.findChildViewById(rootView, id);
      if (outerFrame == null) {
        break missingId;
      }

      id = R.id.receiver_name;
      TextView receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.receiver_num;
      TextView receiverNum = ViewBindings.findChildViewById(rootView, id);
      if (receiverNum == null) {
        break missingId;
      }

      id = R.id.sender_name;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.tvReturnGift;
      TextView tvReturnGift = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnGift == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. Arguments follow the constructor's order,
      // which is the alphabetical order of the ids and also the order the lookups ran in.
      return new CVpItemGiftNoticeViewBinding((ConstraintLayout) rootView, appendMessage, giftName,
          ivSuperBuyTag, linearContainer, outerFrame, receiverName, receiverNum, senderName,
          tvReturnGift);
    }
    // Because the nine checks run in sequence, only the first missing id appears in the message.
    // For example, if receiver_num and tvReturnGift are both absent, the message names
    // receiver_num alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the c_ct_item_chat_received_dice_geme_play layout, a LinearLayout root holding two avatar
 * views, two images, three dice containers and two text views. inflate builds the view tree and
 * passes the root to bind. bind finds each child by ID in a fixed order and stops at the first one
 * missing, reporting its ID. On success every field is non-null, and layout is the root itself.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;

public final class CCtItemChatReceivedDiceGemePlayBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; layout refers to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ChatAvatarTouchAnimatorView diceAvatar;

  @NonNull
  public final ChatAvatarTouchAnimatorView diceAvatarSend;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgDice2;

  @NonNull
  public final FrameLayout llDiceL;

  @NonNull
  public final RelativeLayout rlDice1;

  @NonNull
  public final RelativeLayout rlDice3;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvTips;

  private CCtItemChatReceivedDiceGemePlayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull ChatAvatarTouchAnimatorView diceAvatar,
      @NonNull ChatAvatarTouchAnimatorView diceAvatarSend, @NonNull ImageView image,
      @NonNull ImageView imgDice2, @NonNull FrameLayout llDiceL, @NonNull RelativeLayout rlDice1,
      @NonNull RelativeLayout rlDice3, @NonNull TextView tvSum, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.layout = layout;
    this.diceAvatar = diceAvatar;
    this.diceAvatarSend = diceAvatarSend;
    this.image = image;
    this.imgDice2 = imgDice2;
    this.llDiceL = llDiceL;
    this.rlDice1 = rlDice1;
    this.rlDice3 = rlDice3;
    this.tvSum = tvSum;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatReceivedDiceGemePlayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatReceivedDiceGemePlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so parent only provides layout parameters; addView below attaches the
    // view only when attachToParent is true.
    View root = inflater.inflate(R.layout.c_ct_item_chat_received_dice_geme_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatReceivedDiceGemePlayBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the ID
    // that was not found. If all views up to img_dice2 exist but ll_dice_l does not, the exception
    // names ll_dice_l.
    missingId: {
      // The root is cast first, so a root that is not a LinearLayout throws ClassCastException
      // before any child is searched.
      LinearLayout layout = (LinearLayout) rootView;

      // ViewBindings.findChildViewById searches only views under rootView, and each result is cast
      // to the declared type of the variable it is assigned to.
      id = R.id.chat_dice_avatar;
      ChatAvatarTouchAnimatorView diceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (diceAvatar == null) {
        break missingId;
      }

      id = R.id.chat_dice_avatar_send;
      ChatAvatarTouchAnimatorView diceAvatarSend = ViewBindings.findChildViewById(rootView, id);
      if (diceAvatarSend == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_dice2;
      ImageView imgDice2 = ViewBindings.findChildViewById(rootView, id);
      if (imgDice2 == null) {
        break missingId;
      }

      id = R.id.ll_dice_l;
      FrameLayout llDiceL = ViewBindings.findChildViewById(rootView, id);
      if (llDiceL == null) {
        break missingId;
      }

      id = R.id.rl_dice1;
      RelativeLayout rlDice1 = ViewBindings.findChildViewById(rootView, id);
      if (rlDice1 == null) {
        break missingId;
      }

      id = R.id.rl_dice3;
      RelativeLayout rlDice3 = ViewBindings.findChildViewById(rootView, id);
      if (rlDice3 == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The arguments must stay in the same order as the constructor parameters, since several
      // neighbours share a type and a swap would still compile.
      return new CCtItemChatReceivedDiceGemePlayBinding((LinearLayout) rootView, layout,
          diceAvatar, diceAvatarSend, image, imgDice2, llDiceL, rlDice1, rlDice3, tvSum, tvTips);
    }
    // Reached only through a break, so id holds the missing view's ID; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

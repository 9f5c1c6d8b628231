/*
 * Binds the c_vp_item_msg_provider_reward_gift layout: a ConstraintLayout root holding seven child
 * views, among them an inner ConstraintLayout, leftContainer. The inflate overloads create the
 * tree and pass it to bind. bind resolves the seven children in declaration order and builds the
 * holder only when every one is present. The first child that is missing stops bind with a
 * NullPointerException carrying that view's resource name, so no binding is returned with a null
 * field.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpItemMsgProviderRewardGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 头像
   */
  @NonNull
  public final FrameLayout flAvatar;

  /**
   * 头像
   */
  @NonNull
  public final ImageView ivAvatar;

  /**
   * Unlike the avatar and medal image fields, ivGift has no note, but it is still required: bind
   * throws when it is absent.
   */
  @NonNull
  public final ImageView ivGift;

  /**
   * 徽章
   */
  @NonNull
  public final ImageView ivMedal;

  /**
   * The inner ConstraintLayout is looked up among the root's descendants like any other child, and
   * it is required in the same way.
   */
  @NonNull
  public final ConstraintLayout leftContainer;

  /**
   * 消息内容
   */
  @NonNull
  public final TextView tvContent;

  /**
   * 昵称
   */
  @NonNull
  public final EmojiTextView tvNickname;

  private CVpItemMsgProviderRewardGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAvatar, @NonNull ImageView ivAvatar, @NonNull ImageView ivGift,
      @NonNull ImageView ivMedal, @NonNull ConstraintLayout leftContainer,
      @NonNull TextView tvContent, @NonNull EmojiTextView tvNickname) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.ivGift = ivGift;
    this.ivMedal = ivMedal;
    this.leftContainer = leftContainer;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMsgProviderRewardGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attaching, which is the only valid
    // pairing when there is no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMsgProviderRewardGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; addView below does that when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_item_msg_provider_reward_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMsgProviderRewardGiftBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // The lookup order is flAvatar, ivAvatar, ivGift, ivMedal, leftContainer, tvContent,
    // tvNickname. For example, with ivGift and tvNickname both missing, the error names ivGift.
    missingId: {
      id = R.id.flAvatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivMedal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      // The assignment fixes the returned type, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      // The nickname view must be an EmojiTextView, while tvContent above is only required to be a
      // TextView.
      EmojiTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root itself must be a ConstraintLayout
      // for this cast.
      return new CVpItemMsgProviderRewardGiftBinding((ConstraintLayout) rootView, flAvatar, ivAvatar,
          ivGift, ivMedal, leftContainer, tvContent, tvNickname);
    }
    // Only the break reaches this line, so id is the failed lookup and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

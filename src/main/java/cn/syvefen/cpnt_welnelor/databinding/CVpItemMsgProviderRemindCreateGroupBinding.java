/*
 * Binds the c_vp_item_msg_provider_remind_create_group layout: a ConstraintLayout root with a
 * RingAvatarView, a MedalContainerView, two EmojiTextViews and a MsgClickButton. Each inflate
 * overload ends in bind, which looks up the five children in a fixed order. bind constructs the
 * holder only after all five are found. A missing child ends the lookup with a
 * NullPointerException naming that child, so a binding that exists always carries non-null views.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView;
import cn.syvefen.cpnt_welnelor.widget.MsgClickButton;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpItemMsgProviderRemindCreateGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final MedalContainerView medalContainer;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final EmojiTextView tvNickname;

  @NonNull
  public final MsgClickButton tvRemindCreatePartyGroup;

  private CVpItemMsgProviderRemindCreateGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView ivAvatar, @NonNull MedalContainerView medalContainer,
      @NonNull EmojiTextView tvContent, @NonNull EmojiTextView tvNickname,
      @NonNull MsgClickButton tvRemindCreatePartyGroup) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.medalContainer = medalContainer;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvRemindCreatePartyGroup = tvRemindCreatePartyGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMsgProviderRemindCreateGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The no-parent overload always passes null and false, so it can never reach the addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMsgProviderRemindCreateGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens separately below,
    // so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.c_vp_item_msg_provider_remind_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMsgProviderRemindCreateGroupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // The checks run ivAvatar, medalContainer, tvContent, tvNickname, tvRemindCreatePartyGroup. If
    // both text views are missing, tvContent is reported because it comes first.
    missingId: {
      id = R.id.ivAvatar;
      RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.medalContainer;
      // The generic lookup is cast to the assigned type, so a child with this id that is not a
      // MedalContainerView throws ClassCastException instead of returning null.
      MedalContainerView medalContainer = ViewBindings.findChildViewById(rootView, id);
      if (medalContainer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      EmojiTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvRemindCreatePartyGroup;
      // The same typed lookup applies to MsgClickButton: a mismatched view throws, and a missing
      // view breaks out.
      MsgClickButton tvRemindCreatePartyGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindCreatePartyGroup == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must be a ConstraintLayout for the cast
      // to succeed.
      return new CVpItemMsgProviderRemindCreateGroupBinding((ConstraintLayout) rootView, ivAvatar,
          medalContainer, tvContent, tvNickname, tvRemindCreatePartyGroup);
    }
    // id still holds the lookup that failed, and its resource name makes the message identify the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

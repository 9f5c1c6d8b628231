/*
 * Binds the c_vp_item_msg_provider_notify_text layout: a LinearLayout root holding a
 * RelativeLayout bubble, a RingAvatarView and an EmojiTextView. The inflate overloads produce the
 * view tree, and bind resolves the three children in a fixed order before it builds the immutable
 * holder. A layout that lacks any of the three makes bind throw rather than return a partial
 * binding.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpItemMsgProviderNotifyTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final EmojiTextView tvContent;

  private CVpItemMsgProviderNotifyTextBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bubble, @NonNull RingAvatarView ivAvatar,
      @NonNull EmojiTextView tvContent) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMsgProviderNotifyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMsgProviderNotifyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is only added to the parent when attachToParent is set, so
    // a null parent works only with false.
    View root = inflater.inflate(R.layout.c_vp_item_msg_provider_notify_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMsgProviderNotifyTextBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // The lookups run in the order bubble, ivAvatar, tvContent. For example, if ivAvatar and
    // tvContent are both absent but bubble is present, the error names ivAvatar.
    missingId: {
      id = R.id.bubble;
      RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // Each lookup is typed by its assignment, so a child with this id but of another class
      // throws ClassCastException rather than being skipped.
      RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new CVpItemMsgProviderNotifyTextBinding((LinearLayout) rootView, bubble, ivAvatar,
          tvContent);
    }
    // id holds whichever lookup broke out of the block, and its resource name is put into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

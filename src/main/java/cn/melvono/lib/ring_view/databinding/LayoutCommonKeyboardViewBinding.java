/*
 * Binds the common keyboard layout, which is inflated into a caller's container rather than
 * returned as a root of its own. inflate adds the layout's views to the given parent and then
 * binds that parent, so getRoot returns the caller's ViewGroup, not a view created here. bind
 * looks up twelve children by id: an avatar, three ConstraintLayouts, the edit field, five icons,
 * a RecyclerView and the send text. It builds the instance only when every one is found.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.view.MyEditText;
import cn.melvono.lib.ring_view.R;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;

public final class LayoutCommonKeyboardViewBinding implements ViewBinding {
  /**
   * Typed as View and set to whatever bind received. After inflate it is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RingAvatarView ringAvatar;

  @NonNull
  public final ConstraintLayout commentContent;

  @NonNull
  public final ConstraintLayout businessLayout;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final MyEditText contentEdit;

  @NonNull
  public final ImageView atIcon;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView photoIcon;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sendText;

  private LayoutCommonKeyboardViewBinding(@NonNull View rootView,
      @NonNull RingAvatarView ringAvatar, @NonNull ConstraintLayout commentContent,
      @NonNull ConstraintLayout businessLayout, @NonNull ConstraintLayout editLayout,
      @NonNull MyEditText contentEdit, @NonNull ImageView atIcon, @NonNull ImageView emojiIcon,
      @NonNull ImageView giftIcon, @NonNull ImageView photoIcon, @NonNull ImageView switchIcon,
      @NonNull RecyclerView recyclerView, @NonNull TextView sendText) {
    this.rootView = rootView;
    this.ringAvatar = ringAvatar;
    this.commentContent = commentContent;
    this.businessLayout = businessLayout;
    this.editLayout = editLayout;
    this.contentEdit = contentEdit;
    this.atIcon = atIcon;
    this.emojiIcon = emojiIcon;
    this.giftIcon = giftIcon;
    this.photoIcon = photoIcon;
    this.switchIcon = switchIcon;
    this.recyclerView = recyclerView;
    this.sendText = sendText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No detached variant is offered here. The two-argument LayoutInflater.inflate attaches to
   * parent whenever parent is non-null, so the views are added before binding.
   */
  @NonNull
  public static LayoutCommonKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views are attached into it and it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_common_keyboard_view, parent);
    // bind receives parent, not the inflated view, so lookups search every child of parent,
    // including views it held before this inflate. An earlier child with a matching id would be
    // found before the newly added one.
    return bind(parent);
  }

  @NonNull
  public static LayoutCommonKeyboardViewBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.RingAvatarView;
      RingAvatarView ringAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ringAvatar == null) {
        break missingId;
      }

      id = R.id.comment_content;
      ConstraintLayout commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.ctlBusiness;
      ConstraintLayout businessLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessLayout == null) {
        break missingId;
      }

      id = R.id.ctlEdit;
      ConstraintLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.etContent;
      // The view with id etContent must be a MyEditText or subclass; otherwise the assignment from
      // the generic lookup throws ClassCastException.
      MyEditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.ivAt;
      ImageView atIcon = ViewBindings.findChildViewById(rootView, id);
      if (atIcon == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      // Example: if ivGift is absent, seven earlier lookups succeed, id stays R.id.ivGift, and the
      // exception names it. Later ids are never checked.
      id = R.id.ivGift;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView photoIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoIcon == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      // rootView is passed without a cast, so unlike the other bindings here any View type is
      // accepted as root.
      return new LayoutCommonKeyboardViewBinding(rootView, ringAvatar, commentContent,
          businessLayout, editLayout, contentEdit, atIcon, emojiIcon, giftIcon, photoIcon,
          switchIcon, recyclerView, sendText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

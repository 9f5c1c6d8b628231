/*
 * View binding for the comment input layout, which is inflated straight into a parent the caller
 * supplies rather than into a root of its own. inflate adds the layout's views to parent and then
 * binds parent itself, so rootView is that container and is kept as a plain View without a cast.
 * bind looks up ten children in a fixed order, from the avatar through the edit box, icons and
 * emoji list to the send text, and fails on the first one missing.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.view.MyEditText;
import cn.melvono.lib.ring_view.R;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;

/**
 * 公用评论View
 */
public final class CSvLayoutCommonKeyboardViewNewBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was given to bind; not a view created by this
   * binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RingAvatarView avatarView;

  @NonNull
  public final ConstraintLayout commentContent;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final MyEditText contentEdit;

  @NonNull
  public final ImageView atIcon;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final FrameLayout recEmojiLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sendText;

  private CSvLayoutCommonKeyboardViewNewBinding(@NonNull View rootView,
      @NonNull RingAvatarView avatarView, @NonNull ConstraintLayout commentContent,
      @NonNull LinearLayout editLayout, @NonNull MyEditText contentEdit, @NonNull ImageView atIcon,
      @NonNull ImageView emojiIcon, @NonNull ImageView imageIcon,
      @NonNull FrameLayout recEmojiLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView sendText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.commentContent = commentContent;
    this.editLayout = editLayout;
    this.contentEdit = contentEdit;
    this.atIcon = atIcon;
    this.emojiIcon = emojiIcon;
    this.imageIcon = imageIcon;
    this.recEmojiLayout = recEmojiLayout;
    this.recyclerView = recyclerView;
    this.sendText = sendText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CSvLayoutCommonKeyboardViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated into it and it becomes the binding's
    // root, so null is rejected up front with a NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become children of
    // parent, and parent, not a new root, is what bind receives.
    inflater.inflate(R.layout.c_sv_layout_common_keyboard_view_new, parent);
    return bind(parent);
  }

  @NonNull
  public static CSvLayoutCommonKeyboardViewNewBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id; a break jumps past the constructor call, and the code
    // after the block turns the last stored ID into its resource name, so the exception names the
    // first absent view.
    int id;
    missingId: {
      id = R.id.RingAvatarView;
      RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.comment_content;
      ConstraintLayout commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.ctlEdit;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.etContent;
      MyEditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.iv_at;
      ImageView atIcon = ViewBindings.findChildViewById(rootView, id);
      if (atIcon == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.layout_rec_emoji;
      FrameLayout recEmojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (recEmojiLayout == null) {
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

      // Reached only when all ten lookups succeed; rootView is passed uncast, so any View type
      // works as the root.
      return new CSvLayoutCommonKeyboardViewNewBinding(rootView, avatarView, commentContent,
          editLayout, contentEdit, atIcon, emojiIcon, imageIcon, recEmojiLayout, recyclerView,
          sendText);
    }
    // getResourceName resolves the numeric ID to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps a dialog layout rooted at a ConstraintLayout to three typed views: a clickable text, a
 * close image and a content text. Both inflate overloads build the tree and pass its root to bind.
 * bind resolves btn_click, img_close and tv_content in that order and returns a binding only when
 * all three exist. The fields are final and set once in the private constructor, so a binding
 * always points at the views from one inflation.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;
public final class CVpDialogSelectFriendAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClick;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvContent;

  private CVpDialogSelectFriendAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClick, @NonNull ImageView imgClose, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnClick = btnClick;
    this.imgClose = imgClose;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogSelectFriendAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, which leaves the caller to attach getRoot()
    // wherever the dialog content is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogSelectFriendAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_dialog_select_friend_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogSelectFriendAuthBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so the error names the missing one
    int id;
    missingId: {
      id = R.id.btn_click;
      TextView btnClick = ViewBindings.findChildViewById(rootView, id);
      if (btnClick == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new CVpDialogSelectFriendAuthBinding((ConstraintLayout) rootView, btnClick, imgClose,
          tvContent);
    }
    // This is reached only by a break; id is the first of the three ids whose lookup returned
    // null, turned into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

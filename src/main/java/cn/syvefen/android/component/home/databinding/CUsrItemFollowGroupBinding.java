/*
 * Binds the views of a group entry layout with a ConstraintLayout root: a group avatar image, name
 * and chat text views, and a divider view. inflate creates a new root and passes it to bind, which
 * finds each required child by id and throws a NullPointerException naming the first one missing.
 * The public fields hold the views that were found.
 */
package cn.syvefen.android.component.home.databinding;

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

import cn.syvefen.android.component.home.R;

public final class CUsrItemFollowGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final ImageView groupAvatar;

  /**
   * The root view itself, reached without a lookup, so it equals getRoot.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Looked up by R.id.name, so the field name differs from the id.
   */
  @NonNull
  public final TextView nameText;

  /**
   * Looked up by R.id.split; typed as plain View, so nothing beyond View methods is assumed of it.
   */
  @NonNull
  public final View splitView;

  private CUsrItemFollowGroupBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView chatText, @NonNull ImageView groupAvatar,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView nameText,
      @NonNull View splitView) {
    this.rootLayout = rootLayout;
    this.chatText = chatText;
    this.groupAvatar = groupAvatar;
    this.parentLayout = parentLayout;
    this.nameText = nameText;
    this.splitView = splitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CUsrItemFollowGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUsrItemFollowGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_usr_item_follow_group, parent, false);
    // addView runs only when attachToParent is true and then needs a non-null parent; the inflate
    // call itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUsrItemFollowGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_text;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      ImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.split;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      return new CUsrItemFollowGroupBinding((ConstraintLayout) rootView, chatText, groupAvatar,
          parentLayout, nameText, splitView);
    }
    // id still holds the lookup that broke out, for example R.id.name when only that view is
    // missing, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

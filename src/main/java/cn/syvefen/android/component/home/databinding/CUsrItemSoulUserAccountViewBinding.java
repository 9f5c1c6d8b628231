/*
 * Binds the views of an account row layout, an avatar, a selection image and three text views,
 * onto the view they live under. inflate needs a parent, attaches the layout content to it and
 * binds the parent itself, so getRoot returns that parent. bind checks the five ids in order and
 * throws a NullPointerException naming the first one that has no view.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.home.R;

public final class CUsrItemSoulUserAccountViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNick;

  private CUsrItemSoulUserAccountViewBinding(@NonNull View rootView,
      @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivSelected, @NonNull TextView tvDelete,
      @NonNull TextView tvDesc, @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelected = ivSelected;
    this.tvDelete = tvDelete;
    this.tvDesc = tvDesc;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CUsrItemSoulUserAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, since the @NonNull annotation is not enforced at runtime; the parent is
    // both the inflate target and the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.c_usr_item_soul_user_account_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CUsrItemSoulUserAccountViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; rootView is kept as it is, with no cast,
      // since it may be any View.
      return new CUsrItemSoulUserAccountViewBinding(rootView, ivAvatar, ivSelected, tvDelete, tvDesc,
          tvNick);
    }
    // id is the lookup that broke out, for example R.id.tv_desc if the first three views were
    // found and that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

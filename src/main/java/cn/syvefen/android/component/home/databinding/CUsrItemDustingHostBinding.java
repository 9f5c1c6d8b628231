/*
 * Binds the views of a list item layout with a ConstraintLayout root, an avatar inside a head
 * container and three text views. Both inflate overloads create a new, unattached root and hand it
 * to bind. bind resolves each required child by id in order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.home.R;

public final class CUsrItemDustingHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final FrameLayout headLayout;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView tvStab;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWishWord;

  private CUsrItemDustingHostBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RingAvatarView avatar, @NonNull FrameLayout headLayout,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView tvStab, @NonNull TextView tvTime,
      @NonNull TextView tvWishWord) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.headLayout = headLayout;
    this.parentLayout = parentLayout;
    this.tvStab = tvStab;
    this.tvTime = tvTime;
    this.tvWishWord = tvWishWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CUsrItemDustingHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; see the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUsrItemDustingHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the root is added by hand only when attachToParent is set;
    // that case needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.c_usr_item_dusting_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUsrItemDustingHostBinding bind(@NonNull View rootView) {
    // After a break, id holds the lookup that failed; for example, a missing tv_stab leaves
    // R.id.tv_stab, which getResourceName turns into the message text.
    int id;
    missingId: {
      id = R.id.avatar;
      RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.headLayout;
      FrameLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      // Not a lookup: rootView is cast and reused, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after avatar and headLayout were found.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_stab;
      TextView tvStab = ViewBindings.findChildViewById(rootView, id);
      if (tvStab == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_wish_word;
      TextView tvWishWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWishWord == null) {
        break missingId;
      }

      return new CUsrItemDustingHostBinding((ConstraintLayout) rootView, avatar, headLayout,
          parentLayout, tvStab, tvTime, tvWishWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

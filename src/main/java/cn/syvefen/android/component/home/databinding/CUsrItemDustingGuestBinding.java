/*
 * Binds the views of a list item layout whose root is a ConstraintLayout holding an avatar, its
 * head container and two text views. Callers inflate a fresh copy with inflate or wrap an existing
 * view with bind. Both paths end in bind, which looks up each required child by id and throws a
 * NullPointerException naming the first missing one.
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

public final class CUsrItemDustingGuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final FrameLayout headLayout;

  /**
   * Same object as the root returned by getRoot; bind takes it from rootView itself rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWishWord;

  private CUsrItemDustingGuestBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RingAvatarView avatar, @NonNull FrameLayout headLayout,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView tvTime,
      @NonNull TextView tvWishWord) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.headLayout = headLayout;
    this.parentLayout = parentLayout;
    this.tvTime = tvTime;
    this.tvWishWord = tvWishWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CUsrItemDustingGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to create layout params from, so the root's layout_
    // attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUsrItemDustingGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root without
    // adding it, and attaching is done separately below. attachToParent true requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.c_usr_item_dusting_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUsrItemDustingGuestBinding bind(@NonNull View rootView) {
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

      // The cast happens after avatar and headLayout are found, so a root that is not a
      // ConstraintLayout throws ClassCastException only when those two lookups succeed.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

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

      return new CUsrItemDustingGuestBinding((ConstraintLayout) rootView, avatar, headLayout,
          parentLayout, tvTime, tvWishWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

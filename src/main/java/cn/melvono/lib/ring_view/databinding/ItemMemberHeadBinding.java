/*
 * Binds the member head item layout, whose root is a RingAvatarView with nothing inside it. bind
 * casts the root once and passes it twice, so getRoot and avatarView always return the same object
 * and callers can use either.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;

public final class ItemMemberHeadBinding implements ViewBinding {
  @NonNull
  private final RingAvatarView rootView;

  @NonNull
  public final RingAvatarView avatarView;

  private ItemMemberHeadBinding(@NonNull RingAvatarView rootView,
      @NonNull RingAvatarView avatarView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
  }

  @Override
  @NonNull
  public RingAvatarView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the avatar view itself. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_member_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberHeadBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RingAvatarView view = (RingAvatarView) rootView;
    // The same reference is passed for both arguments because the layout's root is the avatar, so
    // there is no child to look up and no missing-id path.
    return new ItemMemberHeadBinding(view, view);
  }
}

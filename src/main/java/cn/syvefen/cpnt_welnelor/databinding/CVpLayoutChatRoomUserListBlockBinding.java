/*
 * Binds a user-list block whose ConstraintLayout root holds a RecyclerView and an included layout
 * that gets its own nested binding. inflate builds the tree and passes it to bind; bind resolves
 * the include first, then the list, and throws on the first absent id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutChatRoomUserListBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built by that class's own bind from the view found under R.id.bottomLayout.
   */
  @NonNull
  public final CVpItemUserInviteAndCountBinding bottomLayout;

  /**
   * Same object as rootView, taken from a cast of the root rather than a lookup, so it has no
   * missing-id case.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvUser;

  private CVpLayoutChatRoomUserListBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull CVpItemUserInviteAndCountBinding bottomLayout,
      @NonNull ConstraintLayout container, @NonNull RecyclerView rvUser) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.rvUser = rvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutChatRoomUserListBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutChatRoomUserListBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent only supplies LayoutParams, and a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_layout_chat_room_user_list_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutChatRoomUserListBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Runs before the rvUser lookup, so any failure raised by the nested bind surfaces ahead of
      // a missing rvUser.
      CVpItemUserInviteAndCountBinding binding_bottomLayout = CVpItemUserInviteAndCountBinding.bind(bottomLayout);

      id = R.id.rvUser;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once both views were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new CVpLayoutChatRoomUserListBlockBinding((ConstraintLayout) rootView,
          binding_bottomLayout, container, rvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

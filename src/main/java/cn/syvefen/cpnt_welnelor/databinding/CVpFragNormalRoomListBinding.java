/*
 * Binds a room-list layout whose root is a ChatPageLayout containing one SuperRecyclerView.
 * inflate builds the tree and passes it to bind. bind finds the list by id, casts the root and
 * returns the binding, or throws a NullPointerException naming the id when the list is absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.view.ChatPageLayout;
import cn.syvefen.cpnt_welnelor.R;

import com.lufficc.lightadapter.view.SuperRecyclerView;

public final class CVpFragNormalRoomListBinding implements ViewBinding {
  @NonNull
  private final ChatPageLayout rootView;

  @NonNull
  public final SuperRecyclerView rvRoomList;

  private CVpFragNormalRoomListBinding(@NonNull ChatPageLayout rootView,
      @NonNull SuperRecyclerView rvRoomList) {
    this.rootView = rootView;
    this.rvRoomList = rvRoomList;
  }

  /**
   * Returns the ChatPageLayout type instead of plain View, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public ChatPageLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragNormalRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragNormalRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; the root is added to it afterwards
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_frag_normal_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragNormalRoomListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rvRoomList;
      SuperRecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomList == null) {
        break missingId;
      }

      // The root must be a ChatPageLayout; any other root type throws ClassCastException even
      // though the list was found.
      return new CVpFragNormalRoomListBinding((ChatPageLayout) rootView, rvRoomList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

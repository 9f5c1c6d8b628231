/*
 * Lets a fragment reach its publish text and custom publish view through fields instead of id
 * lookups. The inflate overloads create the layout and route its root through bind, which is also
 * the entry point for a view tree built elsewhere. bind either returns a fully populated binding
 * or throws NullPointerException naming the first id not found. getRoot returns the same
 * ConstraintLayout that bind received.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.PublishWelneLorView;

/**
 * Binds a layout with a ConstraintLayout root holding a TextView publishView and a
 * PublishWelneLorView.
 */
public final class CVpFragmentPublishChatRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView publishView;

  @NonNull
  public final PublishWelneLorView publishWelneLorView;

  private CVpFragmentPublishChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView publishView, @NonNull PublishWelneLorView publishWelneLorView) {
    this.rootView = rootView;
    this.publishView = publishView;
    this.publishWelneLorView = publishWelneLorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentPublishChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentPublishChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // container while keeping the new root detached until addView. attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_fragment_publish_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * publishView is checked before publishWelneLorView. A view with the right id but a different
   * class is not caught here.
   */
  @NonNull
  public static CVpFragmentPublishChatRoomBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so the error names the missing one
    int id;
    missingId: {
      id = R.id.publishView;
      TextView publishView = ViewBindings.findChildViewById(rootView, id);
      if (publishView == null) {
        break missingId;
      }

      id = R.id.publishWelneLorView;
      PublishWelneLorView publishWelneLorView = ViewBindings.findChildViewById(rootView, id);
      if (publishWelneLorView == null) {
        break missingId;
      }

      // The root cast is checked only at runtime, so a root that is not a ConstraintLayout throws
      // ClassCastException after both child lookups have already succeeded.
      return new CVpFragmentPublishChatRoomBinding((ConstraintLayout) rootView, publishView,
          publishWelneLorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose root is itself the single TextView, exposed both through getRoot and as
 * emptyText.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutFollowChatRoomEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; there are no child views to look up.
   */
  @NonNull
  public final TextView emptyText;

  private CVpLayoutFollowChatRoomEmptyBinding(@NonNull TextView rootView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutFollowChatRoomEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutFollowChatRoomEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.c_vp_layout_follow_chat_room_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutFollowChatRoomEmptyBinding bind(@NonNull View rootView) {
    // Explicit null check whose message is just rootView; no id lookup follows, since the root is
    // the only view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView emptyText = (TextView) rootView;

    return new CVpLayoutFollowChatRoomEmptyBinding((TextView) rootView, emptyText);
  }
}

/*
 * Binds the c_vp_layout_chat_room_first_join layout, a ConstraintLayout root with one required
 * ImageView, to typed fields; both inflate overloads end in bind, which throws if that image is
 * absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutChatRoomFirstJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  /**
   * Refers to the same object as rootView and getRoot; it is taken by cast, not by id lookup, so
   * it can never be missing.
   */
  @NonNull
  public final ConstraintLayout root;

  private CVpLayoutChatRoomFirstJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutChatRoomFirstJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutChatRoomFirstJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand afterwards, so calling with attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.c_vp_layout_chat_room_first_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutChatRoomFirstJoinBinding bind(@NonNull View rootView) {
    // A single required view needs no labeled block; the failure is thrown inline with the id's
    // resource name.
    int id = R.id.ivGuide;
    ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
    if (ivGuide == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    ConstraintLayout root = (ConstraintLayout) rootView;

    return new CVpLayoutChatRoomFirstJoinBinding((ConstraintLayout) rootView, ivGuide, root);
  }
}

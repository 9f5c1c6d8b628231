/*
 * Binds the c_vp_layout_chat_room_levitate_new layout, a ConstraintLayout root with a FrameLayout
 * container and a RoundImageView, to typed fields. Both inflate overloads end in bind, which
 * requires both children and names the first missing one in the NullPointerException it throws.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutChatRoomLevitateNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flViewContainer;

  @NonNull
  public final RoundImageView imgBg;

  private CVpLayoutChatRoomLevitateNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flViewContainer, @NonNull RoundImageView imgBg) {
    this.rootView = rootView;
    this.flViewContainer = flViewContainer;
    this.imgBg = imgBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutChatRoomLevitateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutChatRoomLevitateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so that the layout root is returned, then adds it to parent
    // only on request; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.c_vp_layout_chat_room_levitate_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutChatRoomLevitateNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Breaking out skips construction and leaves id at the failing lookup: if flViewContainer is
    // found but img_bg is not, id is R.id.img_bg and the message names it.
    missingId: {
      id = R.id.flViewContainer;
      FrameLayout flViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flViewContainer == null) {
        break missingId;
      }

      id = R.id.img_bg;
      RoundImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout and is reached only once both views
      // are found.
      return new CVpLayoutChatRoomLevitateNewBinding((ConstraintLayout) rootView, flViewContainer,
          imgBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

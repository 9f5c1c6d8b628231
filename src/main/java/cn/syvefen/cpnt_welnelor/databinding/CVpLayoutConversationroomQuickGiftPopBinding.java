/*
 * Binds a small popup layout with a LinearLayout root, a close ImageView and a TextView. inflate
 * creates the tree and passes it to bind, which requires both views and throws on the first one
 * missing.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutConversationroomQuickGiftPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvGiftPop;

  private CVpLayoutConversationroomQuickGiftPopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvGiftPop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvGiftPop = tvGiftPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutConversationroomQuickGiftPopBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutConversationroomQuickGiftPopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes LayoutParams here; a true attachToParent requires it to be
    // non-null for the addView.
    View root = inflater.inflate(R.layout.c_vp_layout_conversationroom_quick_gift_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutConversationroomQuickGiftPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids here are snake_case while the fields are camelCase; iv_close is checked before
      // tv_gift_pop, so if both are absent the message names iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_gift_pop;
      TextView tvGiftPop = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPop == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails here with ClassCastException
      // after both views were found.
      return new CVpLayoutConversationroomQuickGiftPopBinding((LinearLayout) rootView, ivClose,
          tvGiftPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

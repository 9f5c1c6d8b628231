/*
 * Binds the c_ct_item_chat_received_give_knead_face_image layout, which has a LinearLayout root
 * with a rounded icon, a content container and two text views. inflate builds the tree and passes
 * its root to bind. bind finds the four children by ID in a fixed order and throws at the first
 * one missing. On success it returns a holder whose fields are all non-null.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

public final class CCtItemChatReceivedGiveKneadFaceImageBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; layout is this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvTitle;

  private CCtItemChatReceivedGiveKneadFaceImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull RoundImageView ivIcon,
      @NonNull LinearLayout llContent, @NonNull TextView subTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.subTitle = subTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatReceivedGiveKneadFaceImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatReceivedGiveKneadFaceImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent is used only for layout parameters; addView attaches the view
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.c_ct_item_chat_received_give_knead_face_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatReceivedGiveKneadFaceImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break exits with the ID that was not found. For example,
    // with iv_icon and ll_content present but sub_title missing, the message names sub_title.
    missingId: {
      // Casting before the lookups makes a root that is not a LinearLayout fail with
      // ClassCastException first.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The order of the arguments matches the constructor; subTitle and tvTitle are both
      // TextViews, so swapping them would compile but bind them the wrong way round.
      return new CCtItemChatReceivedGiveKneadFaceImageBinding((LinearLayout) rootView, layout,
          ivIcon, llContent, subTitle, tvTitle);
    }
    // Only reached through a break; getResourceName turns the missing ID into its readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

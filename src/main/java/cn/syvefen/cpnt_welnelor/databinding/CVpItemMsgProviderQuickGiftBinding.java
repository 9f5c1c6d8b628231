/*
 * Binds the c_vp_item_msg_provider_quick_gift layout: a ConstraintLayout root with two
 * FrameLayouts, two ImageViews and a TextView. Inflation hands the fresh tree to bind, which looks
 * up the five children one at a time. Only when every lookup succeeds does it call the private
 * constructor, so each public field is non-null once a binding exists. The first child that cannot
 * be found stops the process with a NullPointerException that carries that child's resource name.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemMsgProviderQuickGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final FrameLayout flGetterAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGetterAvatar;

  @NonNull
  public final TextView tvContent;

  private CVpItemMsgProviderQuickGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAvatar, @NonNull FrameLayout flGetterAvatar,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivGetterAvatar, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.flGetterAvatar = flGetterAvatar;
    this.ivAvatar = ivAvatar;
    this.ivGetterAvatar = ivGetterAvatar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMsgProviderQuickGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach set to false, which is the only parent and flag pair that
    // is valid without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMsgProviderQuickGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting false here and calling addView below separates inflation from attaching. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.c_vp_item_msg_provider_quick_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMsgProviderQuickGiftBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // The checks run flAvatar, flGetterAvatar, ivAvatar, ivGetterAvatar, tvContent. If both getter
    // views are missing, flGetterAvatar is reported because it is checked first.
    missingId: {
      id = R.id.flAvatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.flGetterAvatar;
      FrameLayout flGetterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flGetterAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The lookup returns whatever type the assignment asks for, so a view with this id that is
      // not an ImageView throws ClassCastException.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivGetterAvatar;
      ImageView ivGetterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGetterAvatar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type fails
      // here even when all children were found.
      return new CVpItemMsgProviderQuickGiftBinding((ConstraintLayout) rootView, flAvatar,
          flGetterAvatar, ivAvatar, ivGetterAvatar, tvContent);
    }
    // The break leaves id at the failed lookup, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

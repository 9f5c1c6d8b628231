/*
 * Binds the c_vp_layout_level_sub_card_fragment layout, whose ConstraintLayout root also serves as
 * the container field, to typed references for a card, a close icon, a mask view, an avatar and
 * two text views. inflate builds the view tree and passes its root to bind, which resolves six
 * children in a fixed order. The first child that is absent stops the lookups and causes a
 * NullPointerException that names its id. Because container is the root itself, getRoot() and
 * container always return the same object.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutLevelSubCardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout cardContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View maskClickView;

  @NonNull
  public final RingAvatarView receiverAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReceiverName;

  private CVpLayoutLevelSubCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout cardContent,
      @NonNull ImageView ivClose, @NonNull View maskClickView,
      @NonNull RingAvatarView receiverAvatar, @NonNull TextView tvContent,
      @NonNull TextView tvReceiverName) {
    this.rootView = rootView;
    this.container = container;
    this.cardContent = cardContent;
    this.ivClose = ivClose;
    this.maskClickView = maskClickView;
    this.receiverAvatar = receiverAvatar;
    this.tvContent = tvContent;
    this.tvReceiverName = tvReceiverName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutLevelSubCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutLevelSubCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout root; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.c_vp_layout_level_sub_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutLevelSubCardFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error below.
    int id;
    missingId: {
      // The root is taken as container by a cast and is not looked up, since findChildViewById
      // only searches below the root and would never match the root's own id.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.cardContent;
      // The result is typed by assignment, so a view of another class under this id throws
      // ClassCastException rather than returning null.
      ConstraintLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.maskClickView;
      View maskClickView = ViewBindings.findChildViewById(rootView, id);
      if (maskClickView == null) {
        break missingId;
      }

      id = R.id.receiverAvatar;
      RingAvatarView receiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (receiverAvatar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvReceiverName;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      // container is passed as both rootView and container because they are the same view.
      return new CVpLayoutLevelSubCardFragmentBinding(container, container, cardContent, ivClose,
          maskClickView, receiverAvatar, tvContent, tvReceiverName);
    }
    // The id still holds the value of the lookup that failed, so a missing ivClose is reported as
    // "<package>:id/ivClose".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

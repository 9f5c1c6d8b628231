/*
 * Binds the c_vp_item_heart_beat_play_gift_list layout, which has a left and a right side. Each
 * side has a RingAvatarView, a name TextView and a ConstraintLayout Placeholder, and the layout
 * adds a flag image and a tvSoul text. inflate builds the tree and passes it to bind, which looks
 * up all eight children in order. bind returns an instance only when every child is present and
 * otherwise throws with the first missing id.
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
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemHeartBeatPlayGiftListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final RingAvatarView imgLeftAvatar;

  @NonNull
  public final RingAvatarView imgRightAvatar;

  /**
   * Placeholder is the ConstraintLayout helper that shows another view, chosen by id, in its own
   * position. This holder only stores the reference and sets no content.
   */
  @NonNull
  public final Placeholder placeLeft;

  @NonNull
  public final Placeholder placeRight;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvSoul;

  private CVpItemHeartBeatPlayGiftListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFlag, @NonNull RingAvatarView imgLeftAvatar,
      @NonNull RingAvatarView imgRightAvatar, @NonNull Placeholder placeLeft,
      @NonNull Placeholder placeRight, @NonNull TextView tvLeftName, @NonNull TextView tvRightName,
      @NonNull TextView tvSoul) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.imgLeftAvatar = imgLeftAvatar;
    this.imgRightAvatar = imgRightAvatar;
    this.placeLeft = placeLeft;
    this.placeRight = placeRight;
    this.tvLeftName = tvLeftName;
    this.tvRightName = tvRightName;
    this.tvSoul = tvSoul;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemHeartBeatPlayGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemHeartBeatPlayGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done by hand below, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.c_vp_item_heart_beat_play_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemHeartBeatPlayGiftListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgFlag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.imgLeftAvatar;
      RingAvatarView imgLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftAvatar == null) {
        break missingId;
      }

      id = R.id.imgRightAvatar;
      RingAvatarView imgRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgRightAvatar == null) {
        break missingId;
      }

      // These lookups use the Placeholder type, so a view with id placeLeft or placeRight of any
      // other class fails here with ClassCastException, not with the missing-view message.
      id = R.id.placeLeft;
      Placeholder placeLeft = ViewBindings.findChildViewById(rootView, id);
      if (placeLeft == null) {
        break missingId;
      }

      id = R.id.placeRight;
      Placeholder placeRight = ViewBindings.findChildViewById(rootView, id);
      if (placeRight == null) {
        break missingId;
      }

      id = R.id.tvLeftName;
      TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tvRightName;
      TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tvSoul;
      TextView tvSoul = ViewBindings.findChildViewById(rootView, id);
      if (tvSoul == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null, so every public field of the new
      // instance is set.
      return new CVpItemHeartBeatPlayGiftListBinding((ConstraintLayout) rootView, imgFlag,
          imgLeftAvatar, imgRightAvatar, placeLeft, placeRight, tvLeftName, tvRightName, tvSoul);
    }
    // For example, if only tvSoul is absent, the first seven lookups pass and id still holds
    // R.id.tvSoul when control breaks out, so the message names tvSoul.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

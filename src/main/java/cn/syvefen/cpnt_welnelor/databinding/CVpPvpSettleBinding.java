/*
 * Binds the c_vp_pvp_settle layout, a ConstraintLayout root holding a PvpSeatUserAvatarView
 * header, three images, two text views and two reward containers. The inflate overloads build the
 * tree, attach it to a parent only on request, and pass the root to bind. bind resolves all eight
 * ids in field order and builds the holder only when every one is found. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.pvp.PvpSeatUserAvatarView;

public final class CVpPvpSettleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PvpSeatUserAvatarView header;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivShopLabel;

  @NonNull
  public final ImageView ivWinIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * The binding adds no children to either reward container; it only holds references to them.
   */
  @NonNull
  public final LinearLayout vgRewardInfoList;

  @NonNull
  public final FrameLayout vgRewardUserList;

  private CVpPvpSettleBinding(@NonNull ConstraintLayout rootView, @NonNull PvpSeatUserAvatarView header,
      @NonNull ImageView ivCard, @NonNull ImageView ivShopLabel, @NonNull ImageView ivWinIcon, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull LinearLayout vgRewardInfoList, @NonNull FrameLayout vgRewardUserList) {
    this.rootView = rootView;
    this.header = header;
    this.ivCard = ivCard;
    this.ivShopLabel = ivShopLabel;
    this.ivWinIcon = ivWinIcon;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.vgRewardInfoList = vgRewardInfoList;
    this.vgRewardUserList = vgRewardUserList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPvpSettleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpPvpSettleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching, so the root joins parent only through the
    // addView below, and only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_pvp_settle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpPvpSettleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below with its id.
    int id;
    // If ivWinIcon is absent, header, ivCard and ivShopLabel resolve, id is then set to
    // ivWinIcon's id, the break skips the last four lookups and the message names ivWinIcon.
    missingId: {
      id = R.id.header;
      PvpSeatUserAvatarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivShopLabel;
      ImageView ivShopLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivShopLabel == null) {
        break missingId;
      }

      id = R.id.ivWinIcon;
      ImageView ivWinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWinIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vgRewardInfoList;
      LinearLayout vgRewardInfoList = ViewBindings.findChildViewById(rootView, id);
      if (vgRewardInfoList == null) {
        break missingId;
      }

      id = R.id.vgRewardUserList;
      FrameLayout vgRewardUserList = ViewBindings.findChildViewById(rootView, id);
      if (vgRewardUserList == null) {
        break missingId;
      }

      // The root is cast only here, after all eight children were found, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new CVpPvpSettleBinding((ConstraintLayout) rootView, header, ivCard, ivShopLabel, ivWinIcon, tvName,
          tvNum, vgRewardInfoList, vgRewardUserList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

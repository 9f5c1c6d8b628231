/*
 * Binds the views of one inflated layout, rooted at a RelativeLayout, to five typed public fields.
 * The inflate overloads create the view tree and funnel it into bind. bind resolves each child by
 * id in declaration order before calling the private constructor. A missing child stops bind with
 * a NullPointerException naming the resource. The declared field types, including
 * DoubleClickRelativeLayout, RingAvatarView and LottieAnimationView, must match the views in the
 * layout, or the assignment from the lookup throws a ClassCastException.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.ktv.DoubleClickRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpKtvAvatarBoardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DoubleClickRelativeLayout doubleClickView;

  @NonNull
  public final RingAvatarView ivAvatarView;

  @NonNull
  public final ImageView ivRankFlag;

  @NonNull
  public final LottieAnimationView lottieSoundWave;

  @NonNull
  public final TextView tvLeaderTip;

  private CVpKtvAvatarBoardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DoubleClickRelativeLayout doubleClickView, @NonNull RingAvatarView ivAvatarView,
      @NonNull ImageView ivRankFlag, @NonNull LottieAnimationView lottieSoundWave,
      @NonNull TextView tvLeaderTip) {
    this.rootView = rootView;
    this.doubleClickView = doubleClickView;
    this.ivAvatarView = ivAvatarView;
    this.ivRankFlag = ivRankFlag;
    this.lottieSoundWave = lottieSoundWave;
    this.tvLeaderTip = tvLeaderTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpKtvAvatarBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment, so the root
    // gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpKtvAvatarBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false lets the root pick up the parent's layout params without
    // being added; addView then runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_ktv_avatar_board_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpKtvAvatarBoardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The first null lookup breaks out with id still set to it: if lottieSoundWave is missing, the
    // first three views are found, tvLeaderTip is never searched, and the error names
    // lottieSoundWave.
    missingId: {
      id = R.id.doubleClickView;
      DoubleClickRelativeLayout doubleClickView = ViewBindings.findChildViewById(rootView, id);
      if (doubleClickView == null) {
        break missingId;
      }

      id = R.id.ivAvatarView;
      RingAvatarView ivAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarView == null) {
        break missingId;
      }

      id = R.id.ivRankFlag;
      ImageView ivRankFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRankFlag == null) {
        break missingId;
      }

      id = R.id.lottieSoundWave;
      LottieAnimationView lottieSoundWave = ViewBindings.findChildViewById(rootView, id);
      if (lottieSoundWave == null) {
        break missingId;
      }

      id = R.id.tvLeaderTip;
      TextView tvLeaderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new CVpKtvAvatarBoardItemBinding((RelativeLayout) rootView, doubleClickView,
          ivAvatarView, ivRankFlag, lottieSoundWave, tvLeaderTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

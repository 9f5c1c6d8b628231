/*
 * Wraps one inflated chat-room state layout, whose root is a ConstraintLayout, and holds typed
 * references to fourteen of its descendant views so callers use fields instead of repeated
 * lookups. Either inflate overload builds the view tree and hands it to bind, or a caller passes
 * an already inflated tree straight to bind. bind looks up each required id in a fixed order and
 * constructs the binding only when every one is found; otherwise it throws on the first missing
 * id. All references are final, so a binding keeps pointing at the tree it was built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.page.AlleTorJoinMaskView;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpLayoutChatRoomStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final View guide;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final ConstraintLayout layoutState;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final AlleTorJoinMaskView maskView;

  @NonNull
  public final RingAvatarView ownerAvatar;

  @NonNull
  public final Group ownerGroup;

  @NonNull
  public final Group stateGroup;

  @NonNull
  public final TextView tvBtnFollow;

  @NonNull
  public final TextView tvBtnState;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * references is null.
   */
  private CVpLayoutChatRoomStateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickView, @NonNull View guide, @NonNull ImageView ivBack,
      @NonNull ImageView ivState, @NonNull ConstraintLayout layoutState,
      @NonNull ConstraintLayout loadingContainer, @NonNull LottieAnimationView lottieLoading,
      @NonNull AlleTorJoinMaskView maskView, @NonNull RingAvatarView ownerAvatar,
      @NonNull Group ownerGroup, @NonNull Group stateGroup, @NonNull TextView tvBtnFollow,
      @NonNull TextView tvBtnState, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.guide = guide;
    this.ivBack = ivBack;
    this.ivState = ivState;
    this.layoutState = layoutState;
    this.loadingContainer = loadingContainer;
    this.lottieLoading = lottieLoading;
    this.maskView = maskView;
    this.ownerAvatar = ownerAvatar;
    this.ownerGroup = ownerGroup;
    this.stateGroup = stateGroup;
    this.tvBtnFollow = tvBtnFollow;
    this.tvBtnState = tvBtnState;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutChatRoomStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no LayoutParams until some parent
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutChatRoomStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent, when given, only supplies LayoutParams built from
    // the root's layout attributes; attaching is done by the explicit addView below, and a true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_layout_chat_room_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if it throws, the root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static CVpLayoutChatRoomStateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the exception names the
      // earliest: with ivBack and tvTip both missing, id is left at R.id.ivBack.
      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.layoutState;
      ConstraintLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.maskView;
      AlleTorJoinMaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.ownerAvatar;
      RingAvatarView ownerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ownerAvatar == null) {
        break missingId;
      }

      id = R.id.ownerGroup;
      Group ownerGroup = ViewBindings.findChildViewById(rootView, id);
      if (ownerGroup == null) {
        break missingId;
      }

      id = R.id.stateGroup;
      Group stateGroup = ViewBindings.findChildViewById(rootView, id);
      if (stateGroup == null) {
        break missingId;
      }

      id = R.id.tvBtnFollow;
      TextView tvBtnFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnFollow == null) {
        break missingId;
      }

      id = R.id.tvBtnState;
      TextView tvBtnState = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnState == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new CVpLayoutChatRoomStateViewBinding((ConstraintLayout) rootView, clickView, guide,
          ivBack, ivState, layoutState, loadingContainer, lottieLoading, maskView, ownerAvatar,
          ownerGroup, stateGroup, tvBtnFollow, tvBtnState, tvTip);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

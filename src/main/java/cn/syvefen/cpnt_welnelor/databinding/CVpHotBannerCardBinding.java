/*
 * Binds the views of layout c_vp_hot_banner_card. inflate inflates the layout and passes its root
 * to bind, which looks up six child views by id. It builds the binding only when all six are
 * present; otherwise it throws a NullPointerException naming the first missing id. The root is
 * exposed through getRoot as a ConstraintLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.view.ChatRoomMemberAvatarLayout;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpHotBannerCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView backGroundView;

  @NonNull
  public final LottieAnimationView lottieImg;

  /**
   * Typed as ChatRoomMemberAvatarLayout, so the view under R.id.rl_head must be of that class or a
   * subclass; otherwise the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final ChatRoomMemberAvatarLayout rlHead;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMatesNum;

  private CVpHotBannerCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView backGroundView, @NonNull LottieAnimationView lottieImg,
      @NonNull ChatRoomMemberAvatarLayout rlHead, @NonNull TextView subTitle,
      @NonNull TextView title, @NonNull TextView tvMatesNum) {
    this.rootView = rootView;
    this.backGroundView = backGroundView;
    this.lottieImg = lottieImg;
    this.rlHead = rlHead;
    this.subTitle = subTitle;
    this.title = title;
    this.tvMatesNum = tvMatesNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpHotBannerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The root is added to it before bind runs,
   * so if a child is missing, the root stays attached when the exception is thrown.
   */
  @NonNull
  public static CVpHotBannerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_hot_banner_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpHotBannerCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.backGroundView;
      RoundImageView backGroundView = ViewBindings.findChildViewById(rootView, id);
      if (backGroundView == null) {
        break missingId;
      }

      // From here on the ids are snake_case while the fields are camelCase, e.g. field lottieImg
      // reads R.id.lottie_img. Search the layout by the id, not the field name.
      id = R.id.lottie_img;
      LottieAnimationView lottieImg = ViewBindings.findChildViewById(rootView, id);
      if (lottieImg == null) {
        break missingId;
      }

      id = R.id.rl_head;
      ChatRoomMemberAvatarLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_mates_num;
      TextView tvMatesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMatesNum == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException after the missing-view checks.
      return new CVpHotBannerCardBinding((ConstraintLayout) rootView, backGroundView, lottieImg,
          rlHead, subTitle, title, tvMatesNum);
    }
    // For example, if sub_title is missing, id still holds R.id.sub_title, and the message ends in
    // ":id/sub_title", the layout's name rather than the field name subTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the c_ct_dialog_lucky_star layout to a RelativeLayout root and nine child views: an
 * avatar, two Lottie views, a title image, a user info LinearLayout, a mask view and three text
 * views. inflate creates the tree from the layout resource and passes the root to bind. bind
 * resolves each child by ID in a fixed order and builds the binding only when all of them are
 * present. The fields are final and set once, and each refers to a view inside the inflated tree.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtDialogLuckyStarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final LottieAnimationView bottomLottie;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final LinearLayout userInfo;

  /**
   * Declared as plain View, so the lookup applies no type beyond View.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final LottieAnimationView topLottie;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNo;

  @NonNull
  public final TextView userTag;

  private CCtDialogLuckyStarBinding(@NonNull RelativeLayout root, @NonNull RingAvatarView avatar,
      @NonNull LottieAnimationView bottomLottie, @NonNull ImageView titleImage,
      @NonNull LinearLayout userInfo, @NonNull View mask, @NonNull LottieAnimationView topLottie,
      @NonNull TextView userName, @NonNull TextView userNo, @NonNull TextView userTag) {
    this.root = root;
    this.avatar = avatar;
    this.bottomLottie = bottomLottie;
    this.titleImage = titleImage;
    this.userInfo = userInfo;
    this.mask = mask;
    this.topLottie = topLottie;
    this.userName = userName;
    this.userNo = userNo;
    this.userTag = userTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CCtDialogLuckyStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout parameters and false for attaching; addView then
   * attaches if asked, so attachToParent true with a null parent is not allowed.
   */
  @NonNull
  public static CCtDialogLuckyStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_dialog_lucky_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is avatar, bottom_lottie, img_title, ll_user_info, mask, top_lottie,
   * tv_user_name, tv_user_no, tv_user_tag, and the first missing ID stops the search. For example,
   * with only tv_user_no absent, seven lookups succeed, the eighth fails and tv_user_tag is never
   * looked up.
   */
  @NonNull
  public static CCtDialogLuckyStarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottom_lottie;
      LottieAnimationView bottomLottie = ViewBindings.findChildViewById(rootView, id);
      if (bottomLottie == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.top_lottie;
      LottieAnimationView topLottie = ViewBindings.findChildViewById(rootView, id);
      if (topLottie == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.tv_user_no;
      TextView userNo = ViewBindings.findChildViewById(rootView, id);
      if (userNo == null) {
        break missingId;
      }

      id = R.id.tv_user_tag;
      TextView userTag = ViewBindings.findChildViewById(rootView, id);
      if (userTag == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found, so a root of the wrong type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new CCtDialogLuckyStarBinding((RelativeLayout) rootView, avatar, bottomLottie,
          titleImage, userInfo, mask, topLottie, userName, userNo, userTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

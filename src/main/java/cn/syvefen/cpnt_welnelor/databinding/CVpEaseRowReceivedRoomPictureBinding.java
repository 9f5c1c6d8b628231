/*
 * Binds the received room picture chat row. Besides the bubble and avatar, it holds a rounded
 * image, a loading layout with a Lottie animation, an image wrapper, a birth icon, and text views
 * for timestamp, signature name and user id. bind checks eleven child ids in a fixed order and
 * builds one instance whose twelve public fields stay fixed; any absent id stops it. Callers may
 * inflate through inflate, which always routes through bind, or bind an existing root.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpEaseRowReceivedRoomPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  /**
   * Filled from id image, not from an id that matches the field name.
   */
  @NonNull
  public final RoundImageView picture;

  @NonNull
  public final ImageView birthIcon;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final FrameLayout userHeadBg;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Holds the root itself, the same object as rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView signatureName;

  @NonNull
  public final TextView userId;

  private CVpEaseRowReceivedRoomPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubble, @NonNull RoundImageView picture,
      @NonNull ImageView birthIcon, @NonNull ImageView userHead,
      @NonNull FrameLayout userHeadBg, @NonNull LinearLayout loadingLayout,
      @NonNull RelativeLayout container, @NonNull LottieAnimationView loadingAnimation,
      @NonNull RelativeLayout imageLayout, @NonNull TextView timestamp,
      @NonNull TextView signatureName, @NonNull TextView userId) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.picture = picture;
    this.birthIcon = birthIcon;
    this.userHead = userHead;
    this.userHeadBg = userHeadBg;
    this.loadingLayout = loadingLayout;
    this.container = container;
    this.loadingAnimation = loadingAnimation;
    this.imageLayout = imageLayout;
    this.timestamp = timestamp;
    this.signatureName = signatureName;
    this.userId = userId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpEaseRowReceivedRoomPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are dropped and the caller must supply
    // layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpEaseRowReceivedRoomPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_picture, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. parent must then be non-null, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpEaseRowReceivedRoomPictureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.bubble;
      RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.image;
      // The typed assignment casts the found view. A layout with a different view class under id
      // image therefore fails with ClassCastException, not with the missing-view exception.
      RoundImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.iv_birth;
      ImageView birthIcon = ViewBindings.findChildViewById(rootView, id);
      if (birthIcon == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.iv_userhead_bg;
      FrameLayout userHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (userHeadBg == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Taken from the root without a check, between the ll_loading and lot_loading lookups, so
      // its position does not change which missing id gets reported.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.lot_loading;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_signature_name;
      TextView signatureName = ViewBindings.findChildViewById(rootView, id);
      if (signatureName == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Several arguments share a type,
      // such as timestamp, signatureName and userId, which are all TextView, so a swap still
      // compiles but puts views in the wrong fields.
      return new CVpEaseRowReceivedRoomPictureBinding((RelativeLayout) rootView, bubble, picture,
          birthIcon, userHead, userHeadBg, loadingLayout, container, loadingAnimation, imageLayout,
          timestamp, signatureName, userId);
    }
    // For a layout lacking only tv_userid, all ten earlier lookups succeed and the message names
    // tv_userid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

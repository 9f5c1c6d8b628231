/*
 * Binds the guest view of a user page: a FrameLayout root holding a SceneGLTextureView, two
 * TextureVideoPlayers, Lottie animations, icons, a title frame, a message text and seven included
 * sub-layouts, each exposed through its own binding. inflate creates the root and calls bind,
 * which searches each required child by id in a fixed order. Plain views are stored as found. For
 * each included layout, the root view is passed to that layout's bind, and the nested binding it
 * returns is stored. Any absent child stops the search and raises a NullPointerException naming
 * its id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.avatar.SceneGLTextureView;
import cn.syvefen.lib.sensetime.view.TextureVideoPlayer;

import com.airbnb.lottie.LottieAnimationView;

public final class LCmUserPageMetaGuestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView aiAnimation;

  @NonNull
  public final ImageView aiTipIcon;

  @NonNull
  public final MateImageView blockView;

  /**
   * A nested binding for an included layout; callers reach that layout's views through this
   * object, since this class has no fields of its own for them.
   */
  @NonNull
  public final LCmUserPageMetaMessageBoardBinding messageBoardBinding;

  @NonNull
  public final LCmMetaGuestHalfBubbleViewBinding halfBubbleBinding;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final SceneGLTextureView glTexture;

  @NonNull
  public final LottieAnimationView inviteAnimation;

  @NonNull
  public final LCmMetaPlazaOtherActionViewBinding otherActionBinding;

  @NonNull
  public final LCmMetaPlazaOtherBubbleViewBinding otherBubbleBinding;

  @NonNull
  public final LCmMetaPlazaOtherGuideViewBinding otherGuideBinding;

  @NonNull
  public final LCmUserPageMetaSayHelloBinding sayHelloBinding;

  @NonNull
  public final LCmMetaSnackbarViewBinding snackBarBinding;

  /**
   * Holds the same object as rootView and getRoot, obtained by casting the root during bind.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout titleView;

  @NonNull
  public final TextureVideoPlayer halfPlayer;

  @NonNull
  public final TextView leaveMsgText;

  @NonNull
  public final TextureVideoPlayer player;

  /**
   * Parameter order matches neither the field order nor the lookup order in bind. Only bind calls
   * this constructor, passing every argument by position, so additions must line up in both
   * places.
   */
  private LCmUserPageMetaGuestBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView aiAnimation, @NonNull ImageView aiTipIcon,
      @NonNull MateImageView blockView,
      @NonNull LCmUserPageMetaMessageBoardBinding messageBoardBinding,
      @NonNull LCmMetaGuestHalfBubbleViewBinding halfBubbleBinding,
      @NonNull ImageView closeIcon, @NonNull SceneGLTextureView glTexture,
      @NonNull LottieAnimationView inviteAnimation,
      @NonNull LCmMetaPlazaOtherActionViewBinding otherActionBinding,
      @NonNull LCmMetaPlazaOtherBubbleViewBinding otherBubbleBinding,
      @NonNull LCmMetaPlazaOtherGuideViewBinding otherGuideBinding,
      @NonNull LCmUserPageMetaSayHelloBinding sayHelloBinding,
      @NonNull LCmMetaSnackbarViewBinding snackBarBinding, @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout titleView, @NonNull TextureVideoPlayer halfPlayer,
      @NonNull TextView leaveMsgText, @NonNull TextureVideoPlayer player) {
    this.rootView = rootView;
    this.aiAnimation = aiAnimation;
    this.aiTipIcon = aiTipIcon;
    this.blockView = blockView;
    this.messageBoardBinding = messageBoardBinding;
    this.halfBubbleBinding = halfBubbleBinding;
    this.closeIcon = closeIcon;
    this.glTexture = glTexture;
    this.inviteAnimation = inviteAnimation;
    this.otherActionBinding = otherActionBinding;
    this.otherBubbleBinding = otherBubbleBinding;
    this.otherGuideBinding = otherGuideBinding;
    this.sayHelloBinding = sayHelloBinding;
    this.snackBarBinding = snackBarBinding;
    this.rootFrame = rootFrame;
    this.titleView = titleView;
    this.halfPlayer = halfPlayer;
    this.leaveMsgText = leaveMsgText;
    this.player = player;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmUserPageMetaGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmUserPageMetaGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params; the root is attached by addView only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.l_cm_user_page_meta_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmUserPageMetaGuestBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported.
    int id;
    // Children are searched in the alphabetical order of their ids, and the first one absent is
    // reported; if glTextureView and tvPlayer were both missing, the message would name
    // glTextureView.
    missingId: {
      id = R.id.glTextureView;
      SceneGLTextureView glTexture = ViewBindings.findChildViewById(rootView, id);
      if (glTexture == null) {
        break missingId;
      }

      // For an included layout, the id identifies the include's root view; it is checked like any
      // other child before its own binding is built.
      id = R.id.halfBubbleViewBinding;
      View halfBubbleViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (halfBubbleViewBinding == null) {
        break missingId;
      }
      // The nested bind runs at once, before later siblings are searched, so anything it throws
      // propagates out of this method and is not turned into the missing-id message below.
      LCmMetaGuestHalfBubbleViewBinding halfBubbleBinding = LCmMetaGuestHalfBubbleViewBinding.bind(halfBubbleViewBinding);

      id = R.id.ivAiTip;
      ImageView aiTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiTipIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.lavAi;
      LottieAnimationView aiAnimation = ViewBindings.findChildViewById(rootView, id);
      if (aiAnimation == null) {
        break missingId;
      }

      id = R.id.lavInvite;
      LottieAnimationView inviteAnimation = ViewBindings.findChildViewById(rootView, id);
      if (inviteAnimation == null) {
        break missingId;
      }

      id = R.id.messageBoardViewBinding;
      View messageBoardViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (messageBoardViewBinding == null) {
        break missingId;
      }
      LCmUserPageMetaMessageBoardBinding messageBoardBinding = LCmUserPageMetaMessageBoardBinding.bind(messageBoardViewBinding);

      // The cast is made partway through: a root that is not a FrameLayout gives a
      // ClassCastException here, after the earlier lookups succeeded. The same cast is repeated
      // when the holder is built.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.mivBlockView;
      MateImageView blockView = ViewBindings.findChildViewById(rootView, id);
      if (blockView == null) {
        break missingId;
      }

      id = R.id.otherActionViewBinding;
      View otherActionViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (otherActionViewBinding == null) {
        break missingId;
      }
      LCmMetaPlazaOtherActionViewBinding otherActionBinding = LCmMetaPlazaOtherActionViewBinding.bind(otherActionViewBinding);

      id = R.id.otherBubbleViewBinding;
      View otherBubbleViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (otherBubbleViewBinding == null) {
        break missingId;
      }
      LCmMetaPlazaOtherBubbleViewBinding otherBubbleBinding = LCmMetaPlazaOtherBubbleViewBinding.bind(otherBubbleViewBinding);

      id = R.id.otherGuideViewBinding;
      View otherGuideViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (otherGuideViewBinding == null) {
        break missingId;
      }
      LCmMetaPlazaOtherGuideViewBinding otherGuideBinding = LCmMetaPlazaOtherGuideViewBinding.bind(otherGuideViewBinding);

      id = R.id.sayHelloViewBinding;
      View sayHelloViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (sayHelloViewBinding == null) {
        break missingId;
      }
      LCmUserPageMetaSayHelloBinding sayHelloBinding = LCmUserPageMetaSayHelloBinding.bind(sayHelloViewBinding);

      id = R.id.snackBarViewBinding;
      View snackBarViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (snackBarViewBinding == null) {
        break missingId;
      }
      LCmMetaSnackbarViewBinding snackBarBinding = LCmMetaSnackbarViewBinding.bind(snackBarViewBinding);

      // findChildViewById returns a generic view type, so if a view of another type carried this
      // id, the assignment to FrameLayout would fail with a ClassCastException rather than break
      // out.
      id = R.id.titleView;
      FrameLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvHalfPlayer;
      TextureVideoPlayer halfPlayer = ViewBindings.findChildViewById(rootView, id);
      if (halfPlayer == null) {
        break missingId;
      }

      id = R.id.tv_leave_msg;
      TextView leaveMsgText = ViewBindings.findChildViewById(rootView, id);
      if (leaveMsgText == null) {
        break missingId;
      }

      id = R.id.tvPlayer;
      TextureVideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; rootFrame and the first argument are
      // the same object.
      return new LCmUserPageMetaGuestBinding((FrameLayout) rootView, aiAnimation, aiTipIcon,
          blockView, messageBoardBinding, halfBubbleBinding, closeIcon, glTexture, inviteAnimation,
          otherActionBinding, otherBubbleBinding, otherGuideBinding, sayHelloBinding,
          snackBarBinding, rootFrame, titleView, halfPlayer, leaveMsgText, player);
    }
    // id is left at the value of the failed lookup; getResourceName expands it into the full
    // resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

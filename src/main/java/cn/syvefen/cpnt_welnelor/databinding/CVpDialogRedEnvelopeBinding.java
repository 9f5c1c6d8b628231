/*
 * Holds the views of the c_vp_dialog_red_envelope layout: four ConstraintLayout sections, an
 * avatar, several images, an animation view, seven text views and a plain view, under a
 * ConstraintLayout root. inflate builds the tree from the layout and passes its root to bind. bind
 * resolves all eighteen children by id in one fixed sequence and constructs the binding only when
 * every lookup succeeds. Otherwise it throws with the name of the first id that could not be
 * found. The binding only holds references and changes no view state, such as visibility, text or
 * animation.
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

import com.airbnb.lottie.LottieAnimationView;

public final class CVpDialogRedEnvelopeBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot; the eighteen child fields below are
   * descendants of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEnvelopeContainer;

  /**
   * clFailed, clOpened and clUnOpen are all bound at once whatever their visibility; all three
   * must exist in the layout or bind throws.
   */
  @NonNull
  public final ConstraintLayout clFailed;

  @NonNull
  public final ConstraintLayout clOpened;

  @NonNull
  public final ConstraintLayout clUnOpen;

  /**
   * Declared with a library avatar view type, so the layout must place that class at ivAvatar or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final ImageView ivBottomClose;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivPrizeIcon;

  @NonNull
  public final ImageView ivSpaceLine;

  /**
   * An animation view from the animation library; holding it here does not start or stop playback.
   */
  @NonNull
  public final LottieAnimationView lottieOpen;

  @NonNull
  public final TextView tvFollowHe;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOpenedPrompt;

  @NonNull
  public final TextView tvPrizeName;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvReceivedAndFollowHe;

  @NonNull
  public final TextView tvUpUserName;

  @NonNull
  public final View vOpenEnvelope;

  /**
   * Nineteen arguments, in the same order as the fields; only bind calls this, after checking each
   * child for null.
   */
  private CVpDialogRedEnvelopeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEnvelopeContainer, @NonNull ConstraintLayout clFailed,
      @NonNull ConstraintLayout clOpened, @NonNull ConstraintLayout clUnOpen,
      @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivBottomClose,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivPrizeIcon, @NonNull ImageView ivSpaceLine,
      @NonNull LottieAnimationView lottieOpen, @NonNull TextView tvFollowHe,
      @NonNull TextView tvMoney, @NonNull TextView tvOpenedPrompt, @NonNull TextView tvPrizeName,
      @NonNull TextView tvPrompt, @NonNull TextView tvReceivedAndFollowHe,
      @NonNull TextView tvUpUserName, @NonNull View vOpenEnvelope) {
    this.rootView = rootView;
    this.clEnvelopeContainer = clEnvelopeContainer;
    this.clFailed = clFailed;
    this.clOpened = clOpened;
    this.clUnOpen = clUnOpen;
    this.ivAvatar = ivAvatar;
    this.ivBottomClose = ivBottomClose;
    this.ivEmoji = ivEmoji;
    this.ivPrizeIcon = ivPrizeIcon;
    this.ivSpaceLine = ivSpaceLine;
    this.lottieOpen = lottieOpen;
    this.tvFollowHe = tvFollowHe;
    this.tvMoney = tvMoney;
    this.tvOpenedPrompt = tvOpenedPrompt;
    this.tvPrizeName = tvPrizeName;
    this.tvPrompt = tvPrompt;
    this.tvReceivedAndFollowHe = tvReceivedAndFollowHe;
    this.tvUpUserName = tvUpUserName;
    this.vOpenEnvelope = vOpenEnvelope;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView yields the same tree as attaching
    // during inflation, and parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.c_vp_dialog_red_envelope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogRedEnvelopeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.clEnvelopeContainer;
      // Each typed lookup casts at its assignment, so a wrong view class under a correct id throws
      // ClassCastException before any null check.
      ConstraintLayout clEnvelopeContainer = ViewBindings.findChildViewById(rootView, id);
      if (clEnvelopeContainer == null) {
        break missingId;
      }

      id = R.id.clFailed;
      ConstraintLayout clFailed = ViewBindings.findChildViewById(rootView, id);
      if (clFailed == null) {
        break missingId;
      }

      id = R.id.clOpened;
      ConstraintLayout clOpened = ViewBindings.findChildViewById(rootView, id);
      if (clOpened == null) {
        break missingId;
      }

      id = R.id.clUnOpen;
      ConstraintLayout clUnOpen = ViewBindings.findChildViewById(rootView, id);
      if (clUnOpen == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBottomClose;
      ImageView ivBottomClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomClose == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivPrizeIcon;
      ImageView ivPrizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeIcon == null) {
        break missingId;
      }

      id = R.id.ivSpaceLine;
      ImageView ivSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceLine == null) {
        break missingId;
      }

      id = R.id.lottieOpen;
      LottieAnimationView lottieOpen = ViewBindings.findChildViewById(rootView, id);
      if (lottieOpen == null) {
        break missingId;
      }

      id = R.id.tvFollowHe;
      TextView tvFollowHe = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowHe == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      // Only the first miss is reported. If tvMoney, the twelfth lookup, is absent, eleven views
      // were found, id is left at R.id.tvMoney and the six lookups after it never run, even if
      // those views are missing too.
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvOpenedPrompt;
      TextView tvOpenedPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenedPrompt == null) {
        break missingId;
      }

      id = R.id.tvPrizeName;
      TextView tvPrizeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeName == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvReceivedAndFollowHe;
      TextView tvReceivedAndFollowHe = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedAndFollowHe == null) {
        break missingId;
      }

      id = R.id.tvUpUserName;
      TextView tvUpUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpUserName == null) {
        break missingId;
      }

      id = R.id.vOpenEnvelope;
      View vOpenEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (vOpenEnvelope == null) {
        break missingId;
      }

      // The cast of rootView happens only after all eighteen children are found, so a
      // non-ConstraintLayout root is reported as ClassCastException, not as a missing id.
      return new CVpDialogRedEnvelopeBinding((ConstraintLayout) rootView, clEnvelopeContainer,
          clFailed, clOpened, clUnOpen, ivAvatar, ivBottomClose, ivEmoji, ivPrizeIcon, ivSpaceLine,
          lottieOpen, tvFollowHe, tvMoney, tvOpenedPrompt, tvPrizeName, tvPrompt,
          tvReceivedAndFollowHe, tvUpUserName, vOpenEnvelope);
    }
    // getResourceName turns the numeric id into package:type/entry text for the message, such as
    // "<package>:id/tvMoney".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

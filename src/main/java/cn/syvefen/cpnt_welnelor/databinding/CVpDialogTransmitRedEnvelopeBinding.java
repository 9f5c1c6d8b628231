/*
 * Binds the c_vp_dialog_transmit_red_envelope layout, whose ConstraintLayout root holds
 * twenty-three named children. Five of them are ConstraintLayouts (content, envelope container,
 * failed, opened, unopened); the others are images, texts, a countdown row, an avatar and an
 * opening animation view. bind looks up every child in one fixed order and builds the instance
 * only when all are found. The inflate overloads inflate the layout and pass its root to bind.
 * Field names differ from the layout ids, so each field notes the id it is filled from.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpDialogTransmitRedEnvelopeBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final RingAvatarView avatarView;
   @NonNull
   public final ImageView bottomCloseImage;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final LinearLayout countDownLayout;
   @NonNull
   public final TextView countDownTimeText;
   @NonNull
   public final ConstraintLayout envelopeContainer;
   @NonNull
   public final ImageView emojiImage;
   @NonNull
   public final TextView followHeText;
   @NonNull
   public final ConstraintLayout failedLayout;
   @NonNull
   public final TextView moneyText;
   @NonNull
   public final ImageView openImage;
   @NonNull
   public final TextView openPromptText;
   @NonNull
   public final TextView openedPromptText;
   @NonNull
   public final ConstraintLayout openedLayout;
   @NonNull
   public final LottieAnimationView openLottieView;
   @NonNull
   public final TextView prizeNameText;
   @NonNull
   public final ImageView prizeIconImage;
   @NonNull
   public final TextView promptText;
   @NonNull
   public final TextView receivedFollowHeText;
   @NonNull
   public final ConstraintLayout unopenedLayout;
   @NonNull
   public final ImageView spaceLineImage;
   @NonNull
   public final AppCompatTextView transmitText;
   @NonNull
   public final TextView upUserNameText;

   /**
    * Parameters are grouped by type, not in field order, and match the order in which bind looks
    * views up. Because they are positional, swapping two of the same type, such as two of the five
    * ConstraintLayout arguments, still compiles but stores views under the wrong fields.
    */
   private CVpDialogTransmitRedEnvelopeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout envelopeContainer, @NonNull ConstraintLayout failedLayout, @NonNull ConstraintLayout openedLayout, @NonNull ConstraintLayout unopenedLayout, @NonNull RingAvatarView avatarView, @NonNull ImageView bottomCloseImage, @NonNull ImageView emojiImage, @NonNull ImageView openImage, @NonNull ImageView prizeIconImage, @NonNull ImageView spaceLineImage, @NonNull LinearLayout countDownLayout, @NonNull LottieAnimationView openLottieView, @NonNull TextView countDownTimeText, @NonNull TextView followHeText, @NonNull TextView moneyText, @NonNull TextView openPromptText, @NonNull TextView openedPromptText, @NonNull TextView prizeNameText, @NonNull TextView promptText, @NonNull TextView receivedFollowHeText, @NonNull AppCompatTextView transmitText, @NonNull TextView upUserNameText) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.envelopeContainer = envelopeContainer;
      this.failedLayout = failedLayout;
      this.openedLayout = openedLayout;
      this.unopenedLayout = unopenedLayout;
      this.avatarView = avatarView;
      this.bottomCloseImage = bottomCloseImage;
      this.emojiImage = emojiImage;
      this.openImage = openImage;
      this.prizeIconImage = prizeIconImage;
      this.spaceLineImage = spaceLineImage;
      this.countDownLayout = countDownLayout;
      this.openLottieView = openLottieView;
      this.countDownTimeText = countDownTimeText;
      this.followHeText = followHeText;
      this.moneyText = moneyText;
      this.openPromptText = openPromptText;
      this.openedPromptText = openedPromptText;
      this.prizeNameText = prizeNameText;
      this.promptText = promptText;
      this.receivedFollowHeText = receivedFollowHeText;
      this.transmitText = transmitText;
      this.upUserNameText = upUserNameText;
   }

   @NonNull
   public static CVpDialogTransmitRedEnvelopeBinding bind(@NonNull View view) {
      // Twenty-three lookups are chained so each runs only after all earlier ones succeeded. id is
      // set before each, leaving it at the first absent child when the chain falls through. For
      // example, if clContent through clOpened are present but clUnOpen is missing, id is
      // R.id.clUnOpen at the throw, and nothing from ivAvatar onward is checked.
      int id = R.id.clContent;
      ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
      if (contentLayout != null) {
         id = R.id.clEnvelopeContainer;
         ConstraintLayout envelopeContainer = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
         if (envelopeContainer != null) {
            id = R.id.clFailed;
            ConstraintLayout failedLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
            if (failedLayout != null) {
               id = R.id.clOpened;
               ConstraintLayout openedLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
               if (openedLayout != null) {
                  id = R.id.clUnOpen;
                  ConstraintLayout unopenedLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                  if (unopenedLayout != null) {
                     id = R.id.ivAvatar;
                     RingAvatarView avatarView = (RingAvatarView)ViewBindings.findChildViewById(view, id);
                     if (avatarView != null) {
                        id = R.id.ivBottomClose;
                        ImageView bottomCloseImage = (ImageView)ViewBindings.findChildViewById(view, id);
                        if (bottomCloseImage != null) {
                           id = R.id.ivEmoji;
                           ImageView emojiImage = (ImageView)ViewBindings.findChildViewById(view, id);
                           if (emojiImage != null) {
                              id = R.id.ivOpen;
                              ImageView openImage = (ImageView)ViewBindings.findChildViewById(view, id);
                              if (openImage != null) {
                                 id = R.id.ivPrizeIcon;
                                 ImageView prizeIconImage = (ImageView)ViewBindings.findChildViewById(view, id);
                                 if (prizeIconImage != null) {
                                    id = R.id.ivSpaceLine;
                                    ImageView spaceLineImage = (ImageView)ViewBindings.findChildViewById(view, id);
                                    if (spaceLineImage != null) {
                                       id = R.id.llCountDown;
                                       LinearLayout countDownLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                       if (countDownLayout != null) {
                                          id = R.id.lottieOpen;
                                          LottieAnimationView openLottieView = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
                                          if (openLottieView != null) {
                                             id = R.id.tvCountDownTime;
                                             TextView countDownTimeText = (TextView)ViewBindings.findChildViewById(view, id);
                                             if (countDownTimeText != null) {
                                                id = R.id.tvFollowHe;
                                                TextView followHeText = (TextView)ViewBindings.findChildViewById(view, id);
                                                if (followHeText != null) {
                                                   id = R.id.tvMoney;
                                                   TextView moneyText = (TextView)ViewBindings.findChildViewById(view, id);
                                                   if (moneyText != null) {
                                                      id = R.id.tvOpenPrompt;
                                                      TextView openPromptText = (TextView)ViewBindings.findChildViewById(view, id);
                                                      if (openPromptText != null) {
                                                         id = R.id.tvOpenedPrompt;
                                                         TextView openedPromptText = (TextView)ViewBindings.findChildViewById(view, id);
                                                         if (openedPromptText != null) {
                                                            id = R.id.tvPrizeName;
                                                            TextView prizeNameText = (TextView)ViewBindings.findChildViewById(view, id);
                                                            if (prizeNameText != null) {
                                                               id = R.id.tvPrompt;
                                                               TextView promptText = (TextView)ViewBindings.findChildViewById(view, id);
                                                               if (promptText != null) {
                                                                  id = R.id.tvReceivedAndFollowHe;
                                                                  TextView receivedFollowHeText = (TextView)ViewBindings.findChildViewById(view, id);
                                                                  if (receivedFollowHeText != null) {
                                                                     id = R.id.tvTransmit;
                                                                     AppCompatTextView transmitText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                                     if (transmitText != null) {
                                                                        id = R.id.tvUpUserName;
                                                                        TextView upUserNameText = (TextView)ViewBindings.findChildViewById(view, id);
                                                                        if (upUserNameText != null) {
                                                                           // Reached only with all twenty-three children found;
                                                                           // the root cast requires the layout's top element to
                                                                           // be a ConstraintLayout.
                                                                           return new CVpDialogTransmitRedEnvelopeBinding((ConstraintLayout)view, contentLayout, envelopeContainer, failedLayout, openedLayout, unopenedLayout, avatarView, bottomCloseImage, emojiImage, openImage, prizeIconImage, spaceLineImage, countDownLayout, openLottieView, countDownTimeText, followHeText, moneyText, openPromptText, openedPromptText, prizeNameText, promptText, receivedFollowHeText, transmitText, upUserNameText);
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName gives the full package:type/entry name, so in the case above the message
      // ends in id/clUnOpen.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static CVpDialogTransmitRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent, layout_ attributes on the layout root are not turned into layout
      // params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CVpDialogTransmitRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the inflater returns the layout root itself, which bind needs.
      // The add to parent is done afterwards, and asking for it with a null parent fails at
      // addView.
      View view = inflater.inflate(R.layout.c_vp_dialog_transmit_red_envelope, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}

/*
 * Binds the c_ct_dialog_letter layout to typed references: inflate builds the view tree from that
 * layout and hands its root to bind, which looks up thirteen child views by ID and passes them
 * with the root to the private constructor. All fields are final and set once, so an instance is
 * obtained only through inflate or bind and always holds every view; there is no partial binding.
 * If any required ID is absent, bind throws instead of returning, naming the first missing ID in
 * its lookup order.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

public final class CCtDialogLetterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind fills it by
   * casting the view it was given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout dialog;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RingAvatarView fromUserAvatar;

  @NonNull
  public final MateImageView letterBackground;

  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final ImageView titleRight;

  @NonNull
  public final RingAvatarView toUserAvatar;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final RelativeLayout letterContent;

  @NonNull
  public final TextView attributeTags;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView letterText;

  @NonNull
  public final TextView toLabel;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
   * null here.
   */
  private CCtDialogLetterBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout dialog,
      @NonNull ImageView close, @NonNull RingAvatarView fromUserAvatar,
      @NonNull MateImageView letterBackground, @NonNull ImageView titleLeft,
      @NonNull ImageView titleRight, @NonNull RingAvatarView toUserAvatar,
      @NonNull FrameLayout buttonContainer, @NonNull RelativeLayout letterContent,
      @NonNull TextView attributeTags, @NonNull TextView button, @NonNull TextView letterText,
      @NonNull TextView toLabel) {
    this.root = root;
    this.dialog = dialog;
    this.close = close;
    this.fromUserAvatar = fromUserAvatar;
    this.letterBackground = letterBackground;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.toUserAvatar = toUserAvatar;
    this.buttonContainer = buttonContainer;
    this.letterContent = letterContent;
    this.attributeTags = attributeTags;
    this.button = button;
    this.letterText = letterText;
    this.toLabel = toLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the layout attributes on the XML root are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static CCtDialogLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always given false for attaching, so parent only supplies layout parameters
   * for the root; attaching happens afterwards through addView, which means parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static CCtDialogLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_dialog_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the ID in id before looking it up, so a break out of the labeled block leaves
   * id holding exactly the ID that was not found. Example: if dialog and iv_close are present but
   * iv_from_user is missing, the third check breaks with id set to R.id.iv_from_user, and the
   * later lookups are never run.
   */
  @NonNull
  public static CCtDialogLetterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog;
      RelativeLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_from_user;
      RingAvatarView fromUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fromUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_letter_bg;
      MateImageView letterBackground = ViewBindings.findChildViewById(rootView, id);
      if (letterBackground == null) {
        break missingId;
      }

      id = R.id.iv_title_left;
      ImageView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.iv_to_user;
      RingAvatarView toUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (toUserAvatar == null) {
        break missingId;
      }

      id = R.id.rl_button;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.rl_letter_content;
      RelativeLayout letterContent = ViewBindings.findChildViewById(rootView, id);
      if (letterContent == null) {
        break missingId;
      }

      id = R.id.tv_attributeTags;
      TextView attributeTags = ViewBindings.findChildViewById(rootView, id);
      if (attributeTags == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_letter_content;
      TextView letterText = ViewBindings.findChildViewById(rootView, id);
      if (letterText == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView toLabel = ViewBindings.findChildViewById(rootView, id);
      if (toLabel == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other type fails here with
      // ClassCastException, after all the children were already found.
      return new CCtDialogLetterBinding((RelativeLayout) rootView, dialog, close, fromUserAvatar,
          letterBackground, titleLeft, titleRight, toUserAvatar, buttonContainer, letterContent,
          attributeTags, button, letterText, toLabel);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message, and the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

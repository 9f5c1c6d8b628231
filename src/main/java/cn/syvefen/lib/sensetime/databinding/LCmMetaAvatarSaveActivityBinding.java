/*
 * Binds the views of the l_cm_meta_avatar_save_activity layout to typed fields, so callers reach
 * them without repeated lookups. The inflate overloads build the view tree from the layout and
 * hand its root to bind. bind looks up each required child by id in a fixed order and calls the
 * private constructor only after every lookup has succeeded. If a lookup fails, bind stops at that
 * id and throws with the id's resource name, so a returned instance has every field set. The
 * instance holds only final references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

/**
 * Immutable holder of the save screen's views; instances come only from bind, directly or through
 * inflate.
 */
public final class LCmMetaAvatarSaveActivityBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the passed view to ConstraintLayout,
   * so a layout with a different root type fails with ClassCastException, and only after all child
   * lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.ivAgreeCkb. Field names here differ from the layout ids, so find a view in
   * the layout by the id that bind uses for it.
   */
  @NonNull
  public final ImageView agreeCheckbox;

  @NonNull
  public final TextView agreeDealDesc;

  @NonNull
  public final MateImageView avatarBg;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final MateImageView avatarImage;

  @NonNull
  public final ImageView avatarClip;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView freeTag;

  @NonNull
  public final ImageView materialImage;

  @NonNull
  public final MateImageView materialBg;

  @NonNull
  public final ConstraintLayout materialDescContainer;

  @NonNull
  public final TextView materialDesc;

  @NonNull
  public final TextView operationButton;

  /**
   * payCloseLayout and payOpenLayout come from R.id.clPayClose and R.id.clPayOpen. The binding
   * only stores them and sets nothing on either one.
   */
  @NonNull
  public final ConstraintLayout payCloseLayout;

  @NonNull
  public final ConstraintLayout payOpenLayout;

  @NonNull
  public final ConstraintLayout renewContainer;

  @NonNull
  public final TextView renewButton;

  @NonNull
  public final TextView renewDesc;

  @NonNull
  public final ImageView renewSwitch;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final ImageView soulDeskImage;

  @NonNull
  public final ImageView soulDeskTag;

  @NonNull
  public final ImageView soulerImage;

  /**
   * Parameters follow bind's lookup order, not the field order. Many share a type (ImageView,
   * TextView, ConstraintLayout), so the compiler will not catch two swapped arguments; keep this
   * list and the call in bind aligned when adding a view.
   */
  private LCmMetaAvatarSaveActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout payCloseLayout, @NonNull ConstraintLayout payOpenLayout,
      @NonNull FrameLayout avatarContainer, @NonNull ImageView agreeCheckbox,
      @NonNull MateImageView avatarBg, @NonNull ImageView avatarClip, @NonNull ImageView backButton,
      @NonNull ImageView freeTag, @NonNull ImageView materialImage, @NonNull MateImageView materialBg,
      @NonNull ImageView renewSwitch, @NonNull ImageView saveButton, @NonNull ImageView soulDeskImage,
      @NonNull ImageView soulDeskTag, @NonNull ImageView soulerImage,
      @NonNull ConstraintLayout renewContainer, @NonNull ConstraintLayout materialDescContainer,
      @NonNull MateImageView avatarImage, @NonNull TextView agreeDealDesc,
      @NonNull TextView materialDesc, @NonNull TextView operationButton,
      @NonNull TextView renewButton, @NonNull TextView renewDesc, @NonNull TextView shareText) {
    this.rootView = rootView;
    this.agreeCheckbox = agreeCheckbox;
    this.agreeDealDesc = agreeDealDesc;
    this.avatarBg = avatarBg;
    this.avatarContainer = avatarContainer;
    this.avatarImage = avatarImage;
    this.avatarClip = avatarClip;
    this.backButton = backButton;
    this.freeTag = freeTag;
    this.materialImage = materialImage;
    this.materialBg = materialBg;
    this.materialDescContainer = materialDescContainer;
    this.materialDesc = materialDesc;
    this.operationButton = operationButton;
    this.payCloseLayout = payCloseLayout;
    this.payOpenLayout = payOpenLayout;
    this.renewContainer = renewContainer;
    this.renewButton = renewButton;
    this.renewDesc = renewDesc;
    this.renewSwitch = renewSwitch;
    this.saveButton = saveButton;
    this.shareText = shareText;
    this.soulDeskImage = soulDeskImage;
    this.soulDeskTag = soulDeskTag;
    this.soulerImage = soulerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmMetaAvatarSaveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaAvatarSaveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type without adding the view. Adding is left to the next step, so bind receives the
    // same root in either case.
    View root = inflater.inflate(R.layout.l_cm_meta_avatar_save_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaAvatarSaveActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and identifies the
    // missing view.
    int id;
    // Each lookup assigns id first and breaks out on null. For example, if ivAvatarClip is absent,
    // id stays R.id.ivAvatarClip and none of the later lookups run.
    missingId: {
      id = R.id.clPayClose;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      ConstraintLayout payCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (payCloseLayout == null) {
        break missingId;
      }

      id = R.id.clPayOpen;
      ConstraintLayout payOpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (payOpenLayout == null) {
        break missingId;
      }

      id = R.id.flAvatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.ivAgreeCkb;
      ImageView agreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckbox == null) {
        break missingId;
      }

      id = R.id.ivAvatarBg;
      MateImageView avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.ivAvatarClip;
      ImageView avatarClip = ViewBindings.findChildViewById(rootView, id);
      if (avatarClip == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivFreeTag;
      ImageView freeTag = ViewBindings.findChildViewById(rootView, id);
      if (freeTag == null) {
        break missingId;
      }

      id = R.id.ivMaterial;
      ImageView materialImage = ViewBindings.findChildViewById(rootView, id);
      if (materialImage == null) {
        break missingId;
      }

      id = R.id.ivMaterialBg;
      MateImageView materialBg = ViewBindings.findChildViewById(rootView, id);
      if (materialBg == null) {
        break missingId;
      }

      id = R.id.ivRenewSwitch;
      ImageView renewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (renewSwitch == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.ivSoulDesk;
      ImageView soulDeskImage = ViewBindings.findChildViewById(rootView, id);
      if (soulDeskImage == null) {
        break missingId;
      }

      id = R.id.ivSoulDeskTag;
      ImageView soulDeskTag = ViewBindings.findChildViewById(rootView, id);
      if (soulDeskTag == null) {
        break missingId;
      }

      id = R.id.ivSouler;
      ImageView soulerImage = ViewBindings.findChildViewById(rootView, id);
      if (soulerImage == null) {
        break missingId;
      }

      id = R.id.llRenewContainer;
      ConstraintLayout renewContainer = ViewBindings.findChildViewById(rootView, id);
      if (renewContainer == null) {
        break missingId;
      }

      id = R.id.materialDescContainer;
      ConstraintLayout materialDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (materialDescContainer == null) {
        break missingId;
      }

      id = R.id.mivAvatar;
      MateImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tvAgreeDealDesc;
      TextView agreeDealDesc = ViewBindings.findChildViewById(rootView, id);
      if (agreeDealDesc == null) {
        break missingId;
      }

      id = R.id.tvMaterialDesc;
      TextView materialDesc = ViewBindings.findChildViewById(rootView, id);
      if (materialDesc == null) {
        break missingId;
      }

      id = R.id.tvOperationBtn;
      TextView operationButton = ViewBindings.findChildViewById(rootView, id);
      if (operationButton == null) {
        break missingId;
      }

      id = R.id.tvRenewBtn;
      TextView renewButton = ViewBindings.findChildViewById(rootView, id);
      if (renewButton == null) {
        break missingId;
      }

      id = R.id.tvRenewDesc;
      TextView renewDesc = ViewBindings.findChildViewById(rootView, id);
      if (renewDesc == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast of rootView happens here, after the
      // lookups, so a wrong root type is reported only when all children exist.
      return new LCmMetaAvatarSaveActivityBinding((ConstraintLayout) rootView, payCloseLayout,
          payOpenLayout, avatarContainer, agreeCheckbox, avatarBg, avatarClip, backButton, freeTag,
          materialImage, materialBg, renewSwitch, saveButton, soulDeskImage, soulDeskTag,
          soulerImage, renewContainer, materialDescContainer, avatarImage, agreeDealDesc,
          materialDesc, operationButton, renewButton, renewDesc, shareText);
    }
    // getResourceName turns the int id into its full name, in the form package:id/entry, so the
    // message names the layout entry. The local String reuses the label's name, which Java allows
    // because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the c_sg_fgmt_user_home layout onto twenty-nine typed view fields plus the FrameLayout
 * root. inflate only builds the tree and defers to bind; bind resolves each id in the order the
 * fields are declared, from titleBar down to logoutEntry, and stops at the first one not found.
 * Only after all twenty-nine lookups succeed does it call the private constructor, so every field
 * of a returned binding refers to a view found under that root.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.component.home.R;

/** Binds the own user page (UserHomeFragment, layout c_sg_fgmt_user_home): the header with avatar, signature and counts, the coin row with backpack and shop, and the settings entries. */
public final class CSgFgmtUserHomeBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; the other fields are views found beneath it, not the
   * root itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView ivBackground;

  /**
   * avatarView and ivAvatar are distinct ids, a RingAvatarView and a plain ImageView, bound
   * separately and both required.
   */
  @NonNull
  public final RingAvatarView avatarView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView avatarEdit;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView helpLabel;

  @NonNull
  public final ImageView nickNameEdit;

  @NonNull
  public final TextView tvSignature;

  /**
   * The follow and fan counts are plain TextViews; the binding holds no numbers, callers set the
   * text.
   */
  @NonNull
  public final TextView tvFollowsCount;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvRegisterDay;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final ImageView ivKnapsack;

  @NonNull
  public final ImageView ivShop;

  /**
   * The two tab views are bound as plain TextViews; nothing here tracks which one is selected.
   */
  @NonNull
  public final TextView gamePartnersTab1;

  @NonNull
  public final TextView gamePartnersTab2;

  /**
   * From here to logoutEntry every entry is a TextView; all eleven are required by bind, so
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final TextView giftCodeEntry;

  @NonNull
  public final TextView idVerificationEntry;

  @NonNull
  public final TextView noticeManagerEntry;

  @NonNull
  public final TextView privateSettingEntry;

  @NonNull
  public final TextView rulesEntry;

  @NonNull
  public final TextView eventEntry;

  @NonNull
  public final TextView guideEntry;

  @NonNull
  public final TextView privacyEntry;

  @NonNull
  public final TextView agreementEntry;

  @NonNull
  public final TextView unregisterEntry;

  @NonNull
  public final TextView logoutEntry;

  private CSgFgmtUserHomeBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout titleBar, @NonNull ImageView ivBackground, @NonNull RingAvatarView avatarView, @NonNull ImageView ivAvatar, @NonNull ImageView avatarEdit, @NonNull ImageView ivCamera, @NonNull ImageView helpIcon, @NonNull TextView helpLabel, @NonNull ImageView nickNameEdit, @NonNull TextView tvSignature, @NonNull TextView tvFollowsCount, @NonNull TextView tvFansCount, @NonNull TextView tvRegisterDay, @NonNull TextView tvCoinNum, @NonNull ImageView ivKnapsack, @NonNull ImageView ivShop, @NonNull TextView gamePartnersTab1, @NonNull TextView gamePartnersTab2, @NonNull TextView giftCodeEntry, @NonNull TextView idVerificationEntry, @NonNull TextView noticeManagerEntry, @NonNull TextView privateSettingEntry, @NonNull TextView rulesEntry, @NonNull TextView eventEntry, @NonNull TextView guideEntry, @NonNull TextView privacyEntry, @NonNull TextView agreementEntry, @NonNull TextView unregisterEntry, @NonNull TextView logoutEntry) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivBackground = ivBackground;
    this.avatarView = avatarView;
    this.ivAvatar = ivAvatar;
    this.avatarEdit = avatarEdit;
    this.ivCamera = ivCamera;
    this.helpIcon = helpIcon;
    this.helpLabel = helpLabel;
    this.nickNameEdit = nickNameEdit;
    this.tvSignature = tvSignature;
    this.tvFollowsCount = tvFollowsCount;
    this.tvFansCount = tvFansCount;
    this.tvRegisterDay = tvRegisterDay;
    this.tvCoinNum = tvCoinNum;
    this.ivKnapsack = ivKnapsack;
    this.ivShop = ivShop;
    this.gamePartnersTab1 = gamePartnersTab1;
    this.gamePartnersTab2 = gamePartnersTab2;
    this.giftCodeEntry = giftCodeEntry;
    this.idVerificationEntry = idVerificationEntry;
    this.noticeManagerEntry = noticeManagerEntry;
    this.privateSettingEntry = privateSettingEntry;
    this.rulesEntry = rulesEntry;
    this.eventEntry = eventEntry;
    this.guideEntry = guideEntry;
    this.privacyEntry = privacyEntry;
    this.agreementEntry = agreementEntry;
    this.unregisterEntry = unregisterEntry;
    this.logoutEntry = logoutEntry;
  }

  /**
   * Returns the root typed as FrameLayout rather than View, so callers get the layout class
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSgFgmtUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSgFgmtUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater on purpose: parent supplies layout params, and the addView
    // below attaches the root only when asked, so it is never added twice.
    View root = inflater.inflate(R.layout.c_sg_fgmt_user_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSgFgmtUserHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.titleBar;
      // findChildViewById looks among the views below rootView; a null result means the layout has
      // no view with this id there.
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // The same generic lookup serves the RingAvatarView; its type comes from the assignment, so
      // this id must point at a RingAvatarView in the layout or a ClassCastException follows.
      id = R.id.avatarView;
      RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.avatarEdit;
      ImageView avatarEdit = ViewBindings.findChildViewById(rootView, id);
      if (avatarEdit == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.helpIcon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.helpLabel;
      TextView helpLabel = ViewBindings.findChildViewById(rootView, id);
      if (helpLabel == null) {
        break missingId;
      }

      id = R.id.nickNameEdit;
      ImageView nickNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nickNameEdit == null) {
        break missingId;
      }

      id = R.id.tvSignature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tvFollowsCount;
      TextView tvFollowsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowsCount == null) {
        break missingId;
      }

      id = R.id.tvFansCount;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tvRegisterDay;
      TextView tvRegisterDay = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterDay == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.ivKnapsack;
      ImageView ivKnapsack = ViewBindings.findChildViewById(rootView, id);
      if (ivKnapsack == null) {
        break missingId;
      }

      id = R.id.ivShop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.gamePartnersTab1;
      TextView gamePartnersTab1 = ViewBindings.findChildViewById(rootView, id);
      if (gamePartnersTab1 == null) {
        break missingId;
      }

      id = R.id.gamePartnersTab2;
      TextView gamePartnersTab2 = ViewBindings.findChildViewById(rootView, id);
      if (gamePartnersTab2 == null) {
        break missingId;
      }

      id = R.id.giftCodeEntry;
      TextView giftCodeEntry = ViewBindings.findChildViewById(rootView, id);
      if (giftCodeEntry == null) {
        break missingId;
      }

      id = R.id.idVerificationEntry;
      TextView idVerificationEntry = ViewBindings.findChildViewById(rootView, id);
      if (idVerificationEntry == null) {
        break missingId;
      }

      id = R.id.noticeManagerEntry;
      TextView noticeManagerEntry = ViewBindings.findChildViewById(rootView, id);
      if (noticeManagerEntry == null) {
        break missingId;
      }

      id = R.id.privateSettingEntry;
      TextView privateSettingEntry = ViewBindings.findChildViewById(rootView, id);
      if (privateSettingEntry == null) {
        break missingId;
      }

      id = R.id.rulesEntry;
      TextView rulesEntry = ViewBindings.findChildViewById(rootView, id);
      if (rulesEntry == null) {
        break missingId;
      }

      id = R.id.eventEntry;
      TextView eventEntry = ViewBindings.findChildViewById(rootView, id);
      if (eventEntry == null) {
        break missingId;
      }

      id = R.id.guideEntry;
      TextView guideEntry = ViewBindings.findChildViewById(rootView, id);
      if (guideEntry == null) {
        break missingId;
      }

      id = R.id.privacyEntry;
      TextView privacyEntry = ViewBindings.findChildViewById(rootView, id);
      if (privacyEntry == null) {
        break missingId;
      }

      id = R.id.agreementEntry;
      TextView agreementEntry = ViewBindings.findChildViewById(rootView, id);
      if (agreementEntry == null) {
        break missingId;
      }

      id = R.id.unregisterEntry;
      TextView unregisterEntry = ViewBindings.findChildViewById(rootView, id);
      if (unregisterEntry == null) {
        break missingId;
      }

      // logoutEntry is the last check; reaching the return below means none of the lookups broke
      // out.
      id = R.id.logoutEntry;
      TextView logoutEntry = ViewBindings.findChildViewById(rootView, id);
      if (logoutEntry == null) {
        break missingId;
      }

      // The FrameLayout cast matches the declared root type; a layout with another root would pass
      // every lookup and then fail here with a ClassCastException.
      return new CSgFgmtUserHomeBinding((FrameLayout) rootView, titleBar, ivBackground, avatarView, ivAvatar, avatarEdit, ivCamera, helpIcon, helpLabel, nickNameEdit, tvSignature, tvFollowsCount, tvFansCount, tvRegisterDay, tvCoinNum, ivKnapsack, ivShop, gamePartnersTab1, gamePartnersTab2, giftCodeEntry, idVerificationEntry, noticeManagerEntry, privateSettingEntry, rulesEntry, eventEntry, guideEntry, privacyEntry, agreementEntry, unregisterEntry, logoutEntry);
    }
    // Only reached by a break: if the layout lacks R.id.tvCoinNum, the thirteen earlier lookups
    // succeed, id is left at R.id.tvCoinNum, and the exception message ends with that resource
    // name in package:id/tvCoinNum form.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat joins the fixed prefix and the name; the NullPointerException reports a layout
    // that does not match this binding rather than a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

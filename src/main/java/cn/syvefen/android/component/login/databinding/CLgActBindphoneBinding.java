/*
 * View binding for the c_lg_act_bindphone layout: a ConstraintLayout root and 24 required child
 * views, each kept in a final public field. inflate builds the tree without attaching it and
 * passes the root to bind. bind looks up every id in constructor order and builds the binding only
 * if all of them are found. The first id that is not found stops the search and is reported by
 * resource name in a NullPointerException.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.view.PhoneEditText;
import cn.syvefen.android.view.CaptureTouchEditText;
import cn.syvefen.android.view.CaptureTouchRelativeLayout;
import cn.syvefen.android.view.CaptureTouchTextView;

import com.airbnb.lottie.LottieAnimationView;

public final class CLgActBindphoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.code. Its declared type CaptureTouchEditText must match the layout's view,
   * since the assignment in bind casts implicitly.
   */
  @NonNull
  public final CaptureTouchEditText code;

  @NonNull
  public final PhoneEditText etPhone;

  /**
   * Bound from R.id.img_close; field names are the ids in camel case, so img_close becomes
   * imgClose.
   */
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LottieAnimationView lotLoading;

  @NonNull
  public final MateImageView mivPhoneIcon;

  /**
   * Bound from R.id.phone_Layout, whose capital L disappears in the field name.
   */
  @NonNull
  public final LinearLayout phoneLayout;

  /**
   * Bound from R.id.place_blank and typed as a plain View, so only View methods are available on
   * it.
   */
  @NonNull
  public final View placeBlank;

  @NonNull
  public final RelativeLayout rlConfirm;

  /**
   * Bound from R.id.rlConfirmUp as a CaptureTouchRelativeLayout, unlike rlConfirm, which is a
   * plain RelativeLayout.
   */
  @NonNull
  public final CaptureTouchRelativeLayout rlConfirmUp;

  @NonNull
  public final RelativeLayout rlInputCode;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlOneLogin;

  @NonNull
  public final RelativeLayout rlPhoneInfo;

  @NonNull
  public final CaptureTouchTextView tvActionBind;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContract;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvMaskNo;

  @NonNull
  public final CaptureTouchTextView tvOtherLogin;

  @NonNull
  public final TextView tvPhoneBind;

  @NonNull
  public final TextView tvTips;

  /**
   * Bound from R.id.view_line, not R.id.viewLine. Both ids become viewLine in camel case, and
   * R.id.viewLine is the one stored in viewLine2.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  /**
   * Takes the root first, then the 24 children in the same order that bind finds them. The
   * constructor is private, so instances come only from bind.
   */
  private CLgActBindphoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaptureTouchEditText code,
      @NonNull PhoneEditText etPhone,
      @NonNull ImageView imgClose,
      @NonNull LottieAnimationView lotLoading,
      @NonNull MateImageView mivPhoneIcon,
      @NonNull LinearLayout phoneLayout,
      @NonNull View placeBlank,
      @NonNull RelativeLayout rlConfirm,
      @NonNull CaptureTouchRelativeLayout rlConfirmUp,
      @NonNull RelativeLayout rlInputCode,
      @NonNull RelativeLayout rlLogin,
      @NonNull RelativeLayout rlOneLogin,
      @NonNull RelativeLayout rlPhoneInfo,
      @NonNull CaptureTouchTextView tvActionBind,
      @NonNull TextView tvConfirm,
      @NonNull TextView tvContract,
      @NonNull TextView tvCountryCode,
      @NonNull TextView tvGetCode,
      @NonNull TextView tvMaskNo,
      @NonNull CaptureTouchTextView tvOtherLogin,
      @NonNull TextView tvPhoneBind,
      @NonNull TextView tvTips,
      @NonNull View viewLine,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.code = code;
    this.etPhone = etPhone;
    this.imgClose = imgClose;
    this.lotLoading = lotLoading;
    this.mivPhoneIcon = mivPhoneIcon;
    this.phoneLayout = phoneLayout;
    this.placeBlank = placeBlank;
    this.rlConfirm = rlConfirm;
    this.rlConfirmUp = rlConfirmUp;
    this.rlInputCode = rlInputCode;
    this.rlLogin = rlLogin;
    this.rlOneLogin = rlOneLogin;
    this.rlPhoneInfo = rlPhoneInfo;
    this.tvActionBind = tvActionBind;
    this.tvConfirm = tvConfirm;
    this.tvContract = tvContract;
    this.tvCountryCode = tvCountryCode;
    this.tvGetCode = tvGetCode;
    this.tvMaskNo = tvMaskNo;
    this.tvOtherLogin = tvOtherLogin;
    this.tvPhoneBind = tvPhoneBind;
    this.tvTips = tvTips;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CLgActBindphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CLgActBindphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the ConstraintLayout root itself; inflating
    // with attach set would return the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.c_lg_act_bindphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CLgActBindphoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the first missing view. For
    // example, if tv_tips and view_line are both absent, tv_tips comes first and is the one
    // reported.
    missingId: {
      id = R.id.code;
      // findChildViewById searches below rootView, and its generic result is cast on assignment. A
      // view of the wrong class therefore throws ClassCastException rather than breaking out of
      // the block.
      CaptureTouchEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.etPhone;
      PhoneEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lotLoading;
      LottieAnimationView lotLoading = ViewBindings.findChildViewById(rootView, id);
      if (lotLoading == null) {
        break missingId;
      }

      id = R.id.miv_phone_icon;
      MateImageView mivPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (mivPhoneIcon == null) {
        break missingId;
      }

      id = R.id.phone_Layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.place_blank;
      View placeBlank = ViewBindings.findChildViewById(rootView, id);
      if (placeBlank == null) {
        break missingId;
      }

      id = R.id.rlConfirm;
      RelativeLayout rlConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rlConfirm == null) {
        break missingId;
      }

      id = R.id.rlConfirmUp;
      CaptureTouchRelativeLayout rlConfirmUp = ViewBindings.findChildViewById(rootView, id);
      if (rlConfirmUp == null) {
        break missingId;
      }

      id = R.id.rl_input_code;
      RelativeLayout rlInputCode = ViewBindings.findChildViewById(rootView, id);
      if (rlInputCode == null) {
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.rl_one_login;
      RelativeLayout rlOneLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlOneLogin == null) {
        break missingId;
      }

      id = R.id.rl_phone_info;
      RelativeLayout rlPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneInfo == null) {
        break missingId;
      }

      id = R.id.tv_action_bind;
      CaptureTouchTextView tvActionBind = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBind == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_contract;
      TextView tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_mask_no;
      TextView tvMaskNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskNo == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      CaptureTouchTextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone_bind;
      TextView tvPhoneBind = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneBind == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new CLgActBindphoneBinding((ConstraintLayout) rootView, code, etPhone, imgClose,
          lotLoading, mivPhoneIcon, phoneLayout, placeBlank, rlConfirm, rlConfirmUp, rlInputCode,
          rlLogin, rlOneLogin, rlPhoneInfo, tvActionBind, tvConfirm, tvContract, tvCountryCode,
          tvGetCode, tvMaskNo, tvOtherLogin, tvPhoneBind, tvTips, viewLine, viewLine2);
    }
    // getResourceName gives the full package:type/name form, so the message names the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated purchase dialog layout so its agreement toggle, protocol row, avatar image
 * and four text labels can be reached through typed fields. inflate builds the tree from the
 * layout resource, optionally adds it to a parent, and delegates to bind. bind resolves eight
 * child ids in a fixed order and throws on the first one that is absent. The root must be a
 * LinearLayoutCompat, and it is exposed only through getRoot.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

public final class LCmNftCollectionBuyDialogBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root here has no public field of its own.
   * Callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final MateImageView mivNftAvatar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSoulCoin;

  private LCmNftCollectionBuyDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivAgreement, @NonNull LinearLayout llProtocol,
      @NonNull MateImageView mivNftAvatar, @NonNull TextView tvAgreement, @NonNull TextView tvBuy,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvSoulCoin) {
    this.rootView = rootView;
    this.ivAgreement = ivAgreement;
    this.llProtocol = llProtocol;
    this.mivNftAvatar = mivNftAvatar;
    this.tvAgreement = tvAgreement;
    this.tvBuy = tvBuy;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvSoulCoin = tvSoulCoin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmNftCollectionBuyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmNftCollectionBuyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. With attachToParent true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.l_cm_nft_collection_buy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmNftCollectionBuyDialogBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Order of checks runs from ivAgreement to tvSoulCoin. With tvBuy and tvName both absent, the
    // message names tvBuy, because binding stops at the first gap.
    missingId: {
      id = R.id.ivAgreement;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.mivNftAvatar;
      MateImageView mivNftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mivNftAvatar == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSoulCoin;
      TextView tvSoulCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvSoulCoin == null) {
        break missingId;
      }

      // The root cast happens only after all eight children were found. A root that is not a
      // LinearLayoutCompat throws ClassCastException at this point.
      return new LCmNftCollectionBuyDialogBinding((LinearLayoutCompat) rootView, ivAgreement,
          llProtocol, mivNftAvatar, tvAgreement, tvBuy, tvDesc, tvName, tvSoulCoin);
    }
    // The numeric id left by the failed lookup is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated protocol screen layout in an object whose public fields give direct, typed
 * access to its child views. Either inflate overload builds the tree from the layout resource and
 * passes the root to bind. bind looks up each required child by id in a fixed order. It then
 * either builds the binding or throws an exception naming the first id it could not find. The root
 * must be a FrameLayout, because both rootView and flRoot are that same object cast to this type.
 * All references are final and set once in the constructor.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

public final class LCmMetaUniverseProtocolActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as flRoot, so code can use either field for the
   * root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonNavigateBar cnbTitle;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final LinearLayout llAiCamera;

  @NonNull
  public final LinearLayout loginNewAgreementRoot;

  @NonNull
  public final MateImageView mivBg;

  @NonNull
  public final TextView tvAICamera;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvProtocolDesc;

  @NonNull
  public final TextView tvSelect;

  private LCmMetaUniverseProtocolActivityBinding(@NonNull FrameLayout rootView,
      @NonNull CommonNavigateBar cnbTitle, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivAgreement, @NonNull LinearLayout llAiCamera,
      @NonNull LinearLayout loginNewAgreementRoot, @NonNull MateImageView mivBg,
      @NonNull TextView tvAICamera, @NonNull TextView tvAgreement, @NonNull TextView tvProtocolDesc,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.cnbTitle = cnbTitle;
    this.flRoot = flRoot;
    this.ivAgreement = ivAgreement;
    this.llAiCamera = llAiCamera;
    this.loginNewAgreementRoot = loginNewAgreementRoot;
    this.mivBg = mivBg;
    this.tvAICamera = tvAICamera;
    this.tvAgreement = tvAgreement;
    this.tvProtocolDesc = tvProtocolDesc;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmMetaUniverseProtocolActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_width and layout_height attributes are not applied until a caller adds the view
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaUniverseProtocolActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when it will be attached, so the parent
    // still supplies LayoutParams while the add stays an explicit step. If attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.l_cm_meta_universe_protocol_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaUniverseProtocolActivityBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each failed check breaks out of this labelled block, skipping the constructor and reaching
    // the error path with id still set to the lookup that failed. For example, if the layout has
    // cnbTitle but no ivAgreement, id equals R.id.ivAgreement when the block exits.
    missingId: {
      id = R.id.cnbTitle;
      CommonNavigateBar cnbTitle = ViewBindings.findChildViewById(rootView, id);
      if (cnbTitle == null) {
        break missingId;
      }

      // flRoot is the root itself. It is cast rather than looked up, so it cannot take the
      // missing-view path, but a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.ivAgreement;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.llAiCamera;
      LinearLayout llAiCamera = ViewBindings.findChildViewById(rootView, id);
      if (llAiCamera == null) {
        break missingId;
      }

      id = R.id.login_new_agreement_root;
      LinearLayout loginNewAgreementRoot = ViewBindings.findChildViewById(rootView, id);
      if (loginNewAgreementRoot == null) {
        break missingId;
      }

      id = R.id.mivBg;
      MateImageView mivBg = ViewBindings.findChildViewById(rootView, id);
      if (mivBg == null) {
        break missingId;
      }

      id = R.id.tvAICamera;
      TextView tvAICamera = ViewBindings.findChildViewById(rootView, id);
      if (tvAICamera == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvProtocolDesc;
      TextView tvProtocolDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolDesc == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      return new LCmMetaUniverseProtocolActivityBinding((FrameLayout) rootView, cnbTitle, flRoot,
          ivAgreement, llAiCamera, loginNewAgreementRoot, mivBg, tvAICamera, tvAgreement,
          tvProtocolDesc, tvSelect);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

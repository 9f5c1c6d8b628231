/*
 * Binds the views of the l_cm_meta_avatar_setting_activity layout to typed fields: a
 * GLTextureView, a ViewPager beside a TabLayout, two Lottie animation views, a SeekBar and several
 * images and containers. inflate builds the tree from the layout and passes its root to bind,
 * which resolves each required child by id in a fixed order. The binding is constructed only when
 * every child is present. The root is exposed twice, through getRoot and as rootContainer, and
 * both refer to the same object. A missing child stops bind at that id and raises a
 * NullPointerException naming it.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Immutable holder of the setting screen's views, created only through bind.
 */
public final class LCmMetaAvatarSettingActivityBinding implements ViewBinding {
  /**
   * Same object as rootContainer; both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MateImageView avatarBg;

  /**
   * Looked up by R.id.glvAvatar. Field names here do not match the layout ids, so check bind for
   * the id of each field.
   */
  @NonNull
  public final GLTextureView avatarTextureView;

  @NonNull
  public final ViewPager avatarPager;

  @NonNull
  public final ImageView avatarPole;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ImageView backButton;

  /**
   * captureView and progressView are bound as plain View, so callers must cast them to reach any
   * subtype methods.
   */
  @NonNull
  public final View captureView;

  /**
   * enterAnimation and focusAnimation come from R.id.lottieEnter and R.id.lottieFocus. The binding
   * starts no animation and only holds the views.
   */
  @NonNull
  public final LottieAnimationView enterAnimation;

  @NonNull
  public final LottieAnimationView focusAnimation;

  @NonNull
  public final ImageView leftBg;

  @NonNull
  public final TextView myMaterialText;

  /**
   * Not found by id. bind fills it with the root itself, so it is equal to getRoot().
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final FrameLayout roundContainer;

  @NonNull
  public final ImageView rightBg;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final FrameLayout seekContainer;

  @NonNull
  public final ImageView tabShadow;

  /**
   * From R.id.tlTab. Nothing in this class links it to avatarPager (R.id.vpAvatar).
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout takeOneShotContainer;

  @NonNull
  public final ImageView takeOneShotButton;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final ImageView titlePole;

  @NonNull
  public final View progressView;

  /**
   * Arguments arrive in bind's lookup order, and the call in bind passes the same reference for
   * rootView and rootContainer. Several parameters share a type, so a swapped pair still compiles.
   */
  private LCmMetaAvatarSettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull View captureView,
      @NonNull FrameLayout takeOneShotContainer, @NonNull GLTextureView avatarTextureView,
      @NonNull MateImageView avatarBg, @NonNull ImageView avatarPole, @NonNull ImageView backButton,
      @NonNull ImageView tabShadow, @NonNull ImageView takeOneShotButton,
      @NonNull ImageView titleImage, @NonNull ImageView titlePole, @NonNull ImageView leftBg,
      @NonNull ConstraintLayout rootContainer, @NonNull LottieAnimationView enterAnimation,
      @NonNull LottieAnimationView focusAnimation, @NonNull ImageView rightBg,
      @NonNull FrameLayout roundContainer, @NonNull SeekBar seekBar,
      @NonNull FrameLayout seekContainer, @NonNull TabLayout tabLayout,
      @NonNull TextView myMaterialText, @NonNull View progressView, @NonNull ViewPager avatarPager) {
    this.rootView = rootView;
    this.avatarBg = avatarBg;
    this.avatarTextureView = avatarTextureView;
    this.avatarPager = avatarPager;
    this.avatarPole = avatarPole;
    this.bottomContainer = bottomContainer;
    this.backButton = backButton;
    this.captureView = captureView;
    this.enterAnimation = enterAnimation;
    this.focusAnimation = focusAnimation;
    this.leftBg = leftBg;
    this.myMaterialText = myMaterialText;
    this.rootContainer = rootContainer;
    this.roundContainer = roundContainer;
    this.rightBg = rightBg;
    this.seekBar = seekBar;
    this.seekContainer = seekContainer;
    this.tabShadow = tabShadow;
    this.tabLayout = tabLayout;
    this.takeOneShotContainer = takeOneShotContainer;
    this.takeOneShotButton = takeOneShotButton;
    this.titleImage = titleImage;
    this.titlePole = titlePole;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmMetaAvatarSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for resolving layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaAvatarSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and handled below, so the root passed to bind is the inflated
    // layout root in both cases.
    View root = inflater.inflate(R.layout.l_cm_meta_avatar_setting_activity, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaAvatarSettingActivityBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Lookups run in this order and the first null breaks out. For example, if R.id.lottieFocus is
    // missing, id keeps that value and rightBg and the rest are never looked up.
    missingId: {
      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.captureView;
      View captureView = ViewBindings.findChildViewById(rootView, id);
      if (captureView == null) {
        break missingId;
      }

      id = R.id.flTakeOneShotContainer;
      FrameLayout takeOneShotContainer = ViewBindings.findChildViewById(rootView, id);
      if (takeOneShotContainer == null) {
        break missingId;
      }

      id = R.id.glvAvatar;
      GLTextureView avatarTextureView = ViewBindings.findChildViewById(rootView, id);
      if (avatarTextureView == null) {
        break missingId;
      }

      id = R.id.ivAvatarBg;
      MateImageView avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.ivAvatarPole;
      ImageView avatarPole = ViewBindings.findChildViewById(rootView, id);
      if (avatarPole == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivTabShadow;
      ImageView tabShadow = ViewBindings.findChildViewById(rootView, id);
      if (tabShadow == null) {
        break missingId;
      }

      id = R.id.ivTakeOneShot;
      ImageView takeOneShotButton = ViewBindings.findChildViewById(rootView, id);
      if (takeOneShotButton == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.ivTitlePole;
      ImageView titlePole = ViewBindings.findChildViewById(rootView, id);
      if (titlePole == null) {
        break missingId;
      }

      id = R.id.leftBg;
      ImageView leftBg = ViewBindings.findChildViewById(rootView, id);
      if (leftBg == null) {
        break missingId;
      }

      // The root view itself serves as the root container
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // findChildViewById searches only below rootView, which is why the root is taken directly
      // above rather than by id. That cast runs before the remaining lookups, so a root that is
      // not a ConstraintLayout throws ClassCastException even if a later view is also missing.
      id = R.id.lottieEnter;
      LottieAnimationView enterAnimation = ViewBindings.findChildViewById(rootView, id);
      if (enterAnimation == null) {
        break missingId;
      }

      id = R.id.lottieFocus;
      LottieAnimationView focusAnimation = ViewBindings.findChildViewById(rootView, id);
      if (focusAnimation == null) {
        break missingId;
      }

      id = R.id.rightBg;
      ImageView rightBg = ViewBindings.findChildViewById(rootView, id);
      if (rightBg == null) {
        break missingId;
      }

      id = R.id.roundLayout;
      FrameLayout roundContainer = ViewBindings.findChildViewById(rootView, id);
      if (roundContainer == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekContainer;
      FrameLayout seekContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekContainer == null) {
        break missingId;
      }

      id = R.id.tlTab;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvMyMaterial;
      TextView myMaterialText = ViewBindings.findChildViewById(rootView, id);
      if (myMaterialText == null) {
        break missingId;
      }

      id = R.id.vProgress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.vpAvatar;
      ViewPager avatarPager = ViewBindings.findChildViewById(rootView, id);
      if (avatarPager == null) {
        break missingId;
      }

      // rootContainer is passed twice, once as rootView and once for the rootContainer field.
      return new LCmMetaAvatarSettingActivityBinding(rootContainer, bottomContainer, captureView,
          takeOneShotContainer, avatarTextureView, avatarBg, avatarPole, backButton, tabShadow,
          takeOneShotButton, titleImage, titlePole, leftBg, rootContainer, enterAnimation,
          focusAnimation, rightBg, roundContainer, seekBar, seekContainer, tabLayout,
          myMaterialText, progressView, avatarPager);
    }
    // Produces a message such as "Missing required view with ID: " followed by the full
    // package:id/entry name of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

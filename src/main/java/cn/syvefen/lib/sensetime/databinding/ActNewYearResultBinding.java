/*
 * Binds the act_new_year_result layout to typed fields: a navigation bar, an ActionEditText with
 * its FrameLayout holder, a GLTextureView, a Lottie animation, a background MateImageView, a
 * LinearLayout and two text views. Callers get an instance from inflate, which inflates the layout
 * without attaching it and then calls bind, or from bind on an existing tree. Bind takes the root
 * as a FrameLayout and finds each other view by id. It throws a NullPointerException naming the
 * first missing id, so no returned field is null.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.newyear.ActionEditText;

import com.airbnb.lottie.LottieAnimationView;

public final class ActNewYearResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root FrameLayout itself, the same object getRoot returns. It is distinct from
   * greetWordContainer, which is a child looked up by flGreetWord.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final GLTextureView avatarView;

  @NonNull
  public final LottieAnimationView greetChangeAnimation;

  @NonNull
  public final MateImageView backgroundImage;

  @NonNull
  public final FrameLayout greetWordContainer;

  @NonNull
  public final ActionEditText greetInput;

  @NonNull
  public final LinearLayout greetChangeLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final CommonNavigateBar navigateBar;

  /**
   * The parameter order differs from the field declaration order, and bind passes its arguments in
   * this parameter order. Reordering one means changing the other in step.
   */
  private ActNewYearResultBinding(@NonNull FrameLayout rootView,
      @NonNull CommonNavigateBar navigateBar, @NonNull ActionEditText greetInput,
      @NonNull FrameLayout container, @NonNull FrameLayout greetWordContainer,
      @NonNull GLTextureView avatarView, @NonNull LottieAnimationView greetChangeAnimation,
      @NonNull MateImageView backgroundImage, @NonNull LinearLayout greetChangeLayout,
      @NonNull TextView confirmText, @NonNull TextView retryText) {
    this.rootView = rootView;
    this.navigateBar = navigateBar;
    this.greetInput = greetInput;
    this.container = container;
    this.greetWordContainer = greetWordContainer;
    this.avatarView = avatarView;
    this.greetChangeAnimation = greetChangeAnimation;
    this.backgroundImage = backgroundImage;
    this.greetChangeLayout = greetChangeLayout;
    this.confirmText = confirmText;
    this.retryText = retryText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNewYearResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNewYearResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind needs.
    // Attachment is done below, only when asked for.
    View root = inflater.inflate(R.layout.act_new_year_result, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNewYearResultBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id before the lookup, so a break leaves id at the absent view. The
    // search order is cnbTitle, etGreetWord, flGreetWord, glvAvatar, lottieGreetChange, mivBg,
    // rlGreetChange, tvConfirm, tvRetry, and only the first absent view is reported.
    missingId: {
      id = R.id.cnbTitle;
      CommonNavigateBar navigateBar = ViewBindings.findChildViewById(rootView, id);
      if (navigateBar == null) {
        break missingId;
      }

      id = R.id.etGreetWord;
      ActionEditText greetInput = ViewBindings.findChildViewById(rootView, id);
      if (greetInput == null) {
        break missingId;
      }

      // This cast runs after the cnbTitle and etGreetWord lookups, so either of those being
      // missing is reported first. Otherwise, a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.flGreetWord;
      FrameLayout greetWordContainer = ViewBindings.findChildViewById(rootView, id);
      if (greetWordContainer == null) {
        break missingId;
      }

      id = R.id.glvAvatar;
      GLTextureView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.lottieGreetChange;
      LottieAnimationView greetChangeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (greetChangeAnimation == null) {
        break missingId;
      }

      id = R.id.mivBg;
      MateImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.rlGreetChange;
      LinearLayout greetChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (greetChangeLayout == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      return new ActNewYearResultBinding((FrameLayout) rootView, navigateBar, greetInput, container,
          greetWordContainer, avatarView, greetChangeAnimation, backgroundImage, greetChangeLayout,
          confirmText, retryText);
    }
    // getResourceName gives the qualified name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

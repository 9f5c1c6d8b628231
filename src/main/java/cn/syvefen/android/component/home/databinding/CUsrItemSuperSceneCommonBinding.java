/*
 * Binds a layout whose ConstraintLayout root holds an image view and a Lottie animation view, both
 * required. inflate makes a new unattached root, adds it to parent only on request, and calls
 * bind. bind finds the two children by id and throws a NullPointerException naming the first
 * missing id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CUsrItemSuperSceneCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MateImageView ivSuperScene;

  /**
   * Lottie animation view; it is required like the image, or bind throws.
   */
  @NonNull
  public final LottieAnimationView lotSuperScene;

  private CUsrItemSuperSceneCommonBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MateImageView ivSuperScene, @NonNull LottieAnimationView lotSuperScene) {
    this.rootLayout = rootLayout;
    this.ivSuperScene = ivSuperScene;
    this.lotSuperScene = lotSuperScene;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CUsrItemSuperSceneCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied, since the inflater has no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUsrItemSuperSceneCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_usr_item_super_scene_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUsrItemSuperSceneCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_super_scene;
      MateImageView ivSuperScene = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperScene == null) {
        break missingId;
      }

      id = R.id.lot_super_scene;
      LottieAnimationView lotSuperScene = ViewBindings.findChildViewById(rootView, id);
      if (lotSuperScene == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast to ConstraintLayout comes last, so a
      // missing child is reported before a wrong root type.
      return new CUsrItemSuperSceneCommonBinding((ConstraintLayout) rootView, ivSuperScene,
          lotSuperScene);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

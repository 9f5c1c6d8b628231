/*
 * Binds the avatar-scan result layout to typed fields for its FrameLayout root and five
 * descendants. inflate builds the tree and delegates to bind. bind resolves the children in a
 * fixed order and throws NullPointerException naming the first absent id, so a returned binding
 * always has every field set.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.AvatarBGLTextureView;

/**
 * Views of the avatar-scan result page (l_cm_meta_universe_camera_result_activity): the title bar,
 * the background picture, the avatar's GL view and the use / reshoot buttons.
 */
public final class LCmMetaUniverseCameraResultActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonNavigateBar cnbTitle;

  @NonNull
  public final MateImageView ivBg;

  /**
   * Typed as AvatarBGLTextureView from this library's ui.view package. bind's assignment enforces
   * the class, so another view type under this id throws ClassCastException.
   */
  @NonNull
  public final AvatarBGLTextureView glvAvatar;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvReshoot;

  private LCmMetaUniverseCameraResultActivityBinding(@NonNull FrameLayout rootView,
      @NonNull CommonNavigateBar cnbTitle, @NonNull MateImageView ivBg,
      @NonNull AvatarBGLTextureView glvAvatar, @NonNull TextView tvUse, @NonNull TextView tvReshoot) {
    this.rootView = rootView;
    this.cnbTitle = cnbTitle;
    this.ivBg = ivBg;
    this.glvAvatar = glvAvatar;
    this.tvUse = tvUse;
    this.tvReshoot = tvReshoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: the root has no parent layout params and is not added anywhere.
   */
  @NonNull
  public static LCmMetaUniverseCameraResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaUniverseCameraResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; addView attaches when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.l_cm_meta_universe_camera_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaUniverseCameraResultActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns any failed lookup into a jump to the throw, with id still holding
    // that lookup's value. If ivBg and tvReshoot are both absent, ivBg is reported because it is
    // checked first.
    missingId: {
      id = R.id.cnbTitle;
      CommonNavigateBar cnbTitle = ViewBindings.findChildViewById(rootView, id);
      if (cnbTitle == null) {
        break missingId;
      }
      id = R.id.ivBg;
      MateImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }
      id = R.id.glvAvatar;
      AvatarBGLTextureView glvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (glvAvatar == null) {
        break missingId;
      }
      id = R.id.tvUse;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }
      id = R.id.tvReshoot;
      TextView tvReshoot = ViewBindings.findChildViewById(rootView, id);
      if (tvReshoot == null) {
        break missingId;
      }
      // The root cast happens after all five lookups. A root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view message.
      return new LCmMetaUniverseCameraResultActivityBinding((FrameLayout) rootView, cnbTitle, ivBg,
          glvAvatar, tvUse, tvReshoot);
    }
    // getResourceName gives the full resource name of the missing id, so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

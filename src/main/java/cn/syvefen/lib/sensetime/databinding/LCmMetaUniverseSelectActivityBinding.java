/*
 * Wraps the inflated avatar selection screen layout in an object whose public fields give direct,
 * typed access to its child views. inflate builds the tree from the layout resource without
 * attaching it, adds it to the parent only on request, and then calls bind. bind resolves eight
 * child ids in a fixed order and fails on the first one that is absent. The root doubles as flRoot
 * and must be a FrameLayout.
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
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.AvatarBGLTextureView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class LCmMetaUniverseSelectActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout avatarCover;

  @NonNull
  public final LinearLayout bgCover;

  /**
   * This field is typed as a plain View, so a widget of any class with this id satisfies the
   * lookup.
   */
  @NonNull
  public final View btnCover;

  @NonNull
  public final CommonNavigateBar cnbTitle;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final AvatarBGLTextureView glvAvatar;

  @NonNull
  public final DiscreteScrollView rvAvatarList;

  @NonNull
  public final TextView tvJustIt;

  @NonNull
  public final TextView tvStart;

  private LCmMetaUniverseSelectActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout avatarCover, @NonNull LinearLayout bgCover, @NonNull View btnCover,
      @NonNull CommonNavigateBar cnbTitle, @NonNull FrameLayout flRoot,
      @NonNull AvatarBGLTextureView glvAvatar, @NonNull DiscreteScrollView rvAvatarList,
      @NonNull TextView tvJustIt, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.avatarCover = avatarCover;
    this.bgCover = bgCover;
    this.btnCover = btnCover;
    this.cnbTitle = cnbTitle;
    this.flRoot = flRoot;
    this.glvAvatar = glvAvatar;
    this.rvAvatarList = rvAvatarList;
    this.tvJustIt = tvJustIt;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmMetaUniverseSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaUniverseSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by the addView below. A true
    // attachToParent with a null parent throws at that call.
    View root = inflater.inflate(R.layout.l_cm_meta_universe_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaUniverseSelectActivityBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups run from avatarCover to tvStart, and only the first gap is reported. If both
    // avatarCover and tvStart are absent, the message names avatarCover alone.
    missingId: {
      id = R.id.avatarCover;
      LinearLayout avatarCover = ViewBindings.findChildViewById(rootView, id);
      if (avatarCover == null) {
        break missingId;
      }

      id = R.id.bgCover;
      LinearLayout bgCover = ViewBindings.findChildViewById(rootView, id);
      if (bgCover == null) {
        break missingId;
      }

      id = R.id.btnCover;
      View btnCover = ViewBindings.findChildViewById(rootView, id);
      if (btnCover == null) {
        break missingId;
      }

      id = R.id.cnbTitle;
      CommonNavigateBar cnbTitle = ViewBindings.findChildViewById(rootView, id);
      if (cnbTitle == null) {
        break missingId;
      }

      // The root is reused as flRoot without an id lookup, so a non-FrameLayout root fails here
      // with ClassCastException rather than with the missing-view message.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.glvAvatar;
      // findChildViewById is generic, so this assignment casts to AvatarBGLTextureView. A view
      // with this id but a different class throws ClassCastException instead of returning null.
      AvatarBGLTextureView glvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (glvAvatar == null) {
        break missingId;
      }

      id = R.id.rvAvatarList;
      DiscreteScrollView rvAvatarList = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatarList == null) {
        break missingId;
      }

      id = R.id.tvJustIt;
      TextView tvJustIt = ViewBindings.findChildViewById(rootView, id);
      if (tvJustIt == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new LCmMetaUniverseSelectActivityBinding((FrameLayout) rootView, avatarCover, bgCover,
          btnCover, cnbTitle, flRoot, glvAvatar, rvAvatarList, tvJustIt, tvStart);
    }
    // At this point id holds the lookup that broke out of the block. It is converted to its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

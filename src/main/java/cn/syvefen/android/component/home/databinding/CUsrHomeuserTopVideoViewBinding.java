/*
 * Binds the views of a video player layout, including its controls, seek bar, progress labels and
 * overlay views, into typed public fields. The layout is inflated straight into a caller-supplied
 * parent, and that parent then serves as the root, so getRoot returns the parent rather than a
 * view the layout created. bind looks up fifteen required children by id in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException that names it. Fields are
 * filled only on that path, through the private constructor.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.widgets.videoview.HmVideoView;

public final class CUsrHomeuserTopVideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgActionbar;

  @NonNull
  public final ImageButton btnFullscreen;

  @NonNull
  public final ImageButton btnMute;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageButton btnPlayBig;

  @NonNull
  public final ImageButton btnUpload;

  /**
   * A ConstraintLayout Group is a helper that changes the visibility of the views it references;
   * it does not contain them as children.
   */
  @NonNull
  public final Group groupPlayerActionBar;

  @NonNull
  public final MateImageView imvBgMetaTopVideo;

  @NonNull
  public final SeekBar playerSeekbar;

  @NonNull
  public final View spaceBottom;

  @NonNull
  public final Space spacePlayerActionbar;

  @NonNull
  public final TextView tvCurProgressTime;

  @NonNull
  public final TextView tvTotalProgressTime;

  @NonNull
  public final HmVideoView videoView;

  @NonNull
  public final View viewHotarea;

  @NonNull
  public final View viewTopMask;

  /**
   * Private, so every instance comes from bind after all fifteen lookups succeeded; it only stores
   * the references and checks nothing.
   */
  private CUsrHomeuserTopVideoViewBinding(@NonNull View rootView, @NonNull View bgActionbar,
      @NonNull ImageButton btnFullscreen, @NonNull ImageButton btnMute,
      @NonNull ImageButton btnPlay, @NonNull ImageButton btnPlayBig, @NonNull ImageButton btnUpload,
      @NonNull Group groupPlayerActionBar, @NonNull MateImageView imvBgMetaTopVideo,
      @NonNull SeekBar playerSeekbar, @NonNull View spaceBottom,
      @NonNull Space spacePlayerActionbar, @NonNull TextView tvCurProgressTime,
      @NonNull TextView tvTotalProgressTime, @NonNull HmVideoView videoView,
      @NonNull View viewHotarea, @NonNull View viewTopMask) {
    this.rootView = rootView;
    this.bgActionbar = bgActionbar;
    this.btnFullscreen = btnFullscreen;
    this.btnMute = btnMute;
    this.btnPlay = btnPlay;
    this.btnPlayBig = btnPlayBig;
    this.btnUpload = btnUpload;
    this.groupPlayerActionBar = groupPlayerActionBar;
    this.imvBgMetaTopVideo = imvBgMetaTopVideo;
    this.playerSeekbar = playerSeekbar;
    this.spaceBottom = spaceBottom;
    this.spacePlayerActionbar = spacePlayerActionbar;
    this.tvCurProgressTime = tvCurProgressTime;
    this.tvTotalProgressTime = tvTotalProgressTime;
    this.videoView = videoView;
    this.viewHotarea = viewHotarea;
    this.viewTopMask = viewTopMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CUsrHomeuserTopVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here before
    // the inflater would attach the layout to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, and the binding is then
    // built on parent itself, so the children must be reachable from it.
    inflater.inflate(R.layout.c_usr_homeuser_top_video_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CUsrHomeuserTopVideoViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each break leaves it on the id that failed, which
    // the code after the labeled block turns into the error message.
    int id;
    // Breaking out of this block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.bg_actionbar;
      // findChildViewById searches the descendants of rootView; a null result means the layout
      // under this root has no view with this id.
      View bgActionbar = ViewBindings.findChildViewById(rootView, id);
      if (bgActionbar == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen;
      ImageButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btn_mute;
      ImageButton btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_play_big;
      ImageButton btnPlayBig = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayBig == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      ImageButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.group_player_action_bar;
      Group groupPlayerActionBar = ViewBindings.findChildViewById(rootView, id);
      if (groupPlayerActionBar == null) {
        break missingId;
      }

      id = R.id.imv_bg_meta_top_video;
      MateImageView imvBgMetaTopVideo = ViewBindings.findChildViewById(rootView, id);
      if (imvBgMetaTopVideo == null) {
        break missingId;
      }

      id = R.id.player_seekbar;
      SeekBar playerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekbar == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      View spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_player_actionbar;
      Space spacePlayerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (spacePlayerActionbar == null) {
        break missingId;
      }

      id = R.id.tv_cur_progress_time;
      TextView tvCurProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurProgressTime == null) {
        break missingId;
      }

      id = R.id.tv_total_progress_time;
      TextView tvTotalProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProgressTime == null) {
        break missingId;
      }

      id = R.id.video_view;
      HmVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_hotarea;
      View viewHotarea = ViewBindings.findChildViewById(rootView, id);
      if (viewHotarea == null) {
        break missingId;
      }

      id = R.id.view_top_mask;
      View viewTopMask = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMask == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view, so no field of the result is null.
      return new CUsrHomeuserTopVideoViewBinding(rootView, bgActionbar, btnFullscreen, btnMute,
          btnPlay, btnPlayBig, btnUpload, groupPlayerActionBar, imvBgMetaTopVideo, playerSeekbar,
          spaceBottom, spacePlayerActionbar, tvCurProgressTime, tvTotalProgressTime, videoView,
          viewHotarea, viewTopMask);
    }
    // Example: if bg_actionbar and btn_fullscreen are found but btn_mute is not, id still holds
    // R.id.btn_mute, and getResourceName returns its full name in package:id/btn_mute form, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

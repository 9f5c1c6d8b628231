/*
 * Gives typed access to the layout_volume_setting tree: a label, a SeekBar and a value TextView
 * for the bgm volume, and the same three for the video volume. inflate creates the tree and hands
 * it to bind. bind finds the six children by id in a fixed order and returns a holder with final
 * fields, or throws on the first id that is absent. Callers reach the root through getRoot and the
 * children through the public fields.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
public final class LayoutVolumeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field maps to an id with a different name: bgmVolumeLabel comes from bgmVolume,
   * bgmVolumeSeekBar from bgmVolumeSeek and bgmVolumeValueText from bgmVolumeValue. The video trio
   * follows the same pattern.
   */
  @NonNull
  public final TextView bgmVolumeLabel;

  @NonNull
  public final SeekBar bgmVolumeSeekBar;

  @NonNull
  public final TextView bgmVolumeValueText;

  @NonNull
  public final TextView videoVolumeLabel;

  @NonNull
  public final SeekBar videoVolumeSeekBar;

  @NonNull
  public final TextView videoVolumeValueText;

  private LayoutVolumeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bgmVolumeLabel, @NonNull SeekBar bgmVolumeSeekBar,
      @NonNull TextView bgmVolumeValueText, @NonNull TextView videoVolumeLabel,
      @NonNull SeekBar videoVolumeSeekBar, @NonNull TextView videoVolumeValueText) {
    this.rootView = rootView;
    this.bgmVolumeLabel = bgmVolumeLabel;
    this.bgmVolumeSeekBar = bgmVolumeSeekBar;
    this.bgmVolumeValueText = bgmVolumeValueText;
    this.videoVolumeLabel = videoVolumeLabel;
    this.videoVolumeSeekBar = videoVolumeSeekBar;
    this.videoVolumeValueText = videoVolumeValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVolumeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVolumeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Every inflate path runs bind. A layout missing any of the six ids therefore fails here, at
    // inflation, rather than later on first field access.
    View root = inflater.inflate(R.layout.layout_volume_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVolumeSettingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run bgm label, seek bar and value, then the same three for video. For example,
    // if both bgmVolumeSeek and videoVolumeValue are missing, the message names only
    // bgmVolumeSeek, because the block exits at the first null.
    missingId: {
      id = R.id.bgmVolume;
      TextView bgmVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (bgmVolumeLabel == null) {
        break missingId;
      }

      id = R.id.bgmVolumeSeek;
      SeekBar bgmVolumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bgmVolumeSeekBar == null) {
        break missingId;
      }

      id = R.id.bgmVolumeValue;
      TextView bgmVolumeValueText = ViewBindings.findChildViewById(rootView, id);
      if (bgmVolumeValueText == null) {
        break missingId;
      }

      id = R.id.videoVolume;
      TextView videoVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoVolumeLabel == null) {
        break missingId;
      }

      id = R.id.videoVolumeSeek;
      SeekBar videoVolumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoVolumeSeekBar == null) {
        break missingId;
      }

      id = R.id.videoVolumeValue;
      TextView videoVolumeValueText = ViewBindings.findChildViewById(rootView, id);
      if (videoVolumeValueText == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root that is not a ConstraintLayout
      // therefore throws a ClassCastException rather than the missing-id message.
      return new LayoutVolumeSettingBinding((ConstraintLayout) rootView, bgmVolumeLabel,
          bgmVolumeSeekBar, bgmVolumeValueText, videoVolumeLabel, videoVolumeSeekBar,
          videoVolumeValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the six children of the c_ct_assistant_post_audio_view layout: five
 * image views and one text view under a RelativeLayout root. Both inflate overloads load the
 * layout and pass its root to bind. bind looks up ivAudioBackGround, ivMakeMusic,
 * post_audio_duration, post_audio_play, post_audio_playing and trans one after another, and the
 * first failure ends the method with a NullPointerException naming that id. The private
 * constructor only copies the checked views, so every public field of a returned binding is
 * non-null and fixed.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

/**
 * Use the static factory methods to create new instances:
 * {@link CCtAssistantPostAudioViewBinding#inflate(LayoutInflater)} or
 * {@link CCtAssistantPostAudioViewBinding#inflate(LayoutInflater, ViewGroup, boolean)}
 * or the static {@link CCtAssistantPostAudioViewBinding#bind(View)}.
 */
public final class CCtAssistantPostAudioViewBinding implements ViewBinding {
  /**
   * Unlike several of the other bindings, no public field aliases the root here, so getRoot() is
   * the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioBackgroundImage;

  @NonNull
  public final ImageView makeMusicImage;

  @NonNull
  public final TextView postAudioDuration;

  @NonNull
  public final ImageView postAudioPlayImage;

  @NonNull
  public final ImageView postAudioPlayingImage;

  @NonNull
  public final ImageView transImage;

  private CCtAssistantPostAudioViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audioBackgroundImage, @NonNull ImageView makeMusicImage,
      @NonNull TextView postAudioDuration, @NonNull ImageView postAudioPlayImage,
      @NonNull ImageView postAudioPlayingImage, @NonNull ImageView transImage) {
    this.rootView = rootView;
    this.audioBackgroundImage = audioBackgroundImage;
    this.makeMusicImage = makeMusicImage;
    this.postAudioDuration = postAudioDuration;
    this.postAudioPlayImage = postAudioPlayImage;
    this.postAudioPlayingImage = postAudioPlayingImage;
    this.transImage = transImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtAssistantPostAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument form with no parent, so the root's layout_
    // attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtAssistantPostAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_assistant_post_audio_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtAssistantPostAudioViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it still identifies the view
    // that was not found. For example, if only trans is absent, five lookups succeed and the
    // message names trans.
    missingId: {
      id = R.id.ivAudioBackGround;
      ImageView audioBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (audioBackgroundImage == null) {
        break missingId;
      }

      id = R.id.ivMakeMusic;
      ImageView makeMusicImage = ViewBindings.findChildViewById(rootView, id);
      if (makeMusicImage == null) {
        break missingId;
      }

      // Lookups match by id only, and the TextView type comes from the assignment. A view of
      // another type under this id therefore throws ClassCastException instead of yielding null.
      id = R.id.post_audio_duration;
      TextView postAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (postAudioDuration == null) {
        break missingId;
      }

      id = R.id.post_audio_play;
      ImageView postAudioPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (postAudioPlayImage == null) {
        break missingId;
      }

      id = R.id.post_audio_playing;
      ImageView postAudioPlayingImage = ViewBindings.findChildViewById(rootView, id);
      if (postAudioPlayingImage == null) {
        break missingId;
      }

      id = R.id.trans;
      ImageView transImage = ViewBindings.findChildViewById(rootView, id);
      if (transImage == null) {
        break missingId;
      }

      // The root is cast last, after all six children are found, so a root that is not a
      // RelativeLayout fails only once every lookup has passed.
      return new CCtAssistantPostAudioViewBinding((RelativeLayout) rootView, audioBackgroundImage,
          makeMusicImage, postAudioDuration, postAudioPlayImage, postAudioPlayingImage,
          transImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

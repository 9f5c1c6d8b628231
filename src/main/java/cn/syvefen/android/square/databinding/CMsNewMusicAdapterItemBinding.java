/*
 * Wraps an inflated c_ms_new_music_adapter_item layout and exposes its six required child views as
 * typed final fields. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks each view up in a fixed order, then either constructs the binding or throws, naming the
 * first absent id. An instance holds only references into one inflated tree, so each tree needs
 * its own binding.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.music.dialog.AudioMarqueeTextView;
import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CMsNewMusicAdapterItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot hands back this same instance on every call, and it is
   * stored only after bind has cast it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final AudioMarqueeTextView musicOrCategoryName;

  @NonNull
  public final LottieAnimationView musicPlayIcon;

  @NonNull
  public final TextView musicSinger;

  @NonNull
  public final TextView onlySimilar;

  private CMsNewMusicAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomSpace,
      @NonNull TextView musicName, @NonNull AudioMarqueeTextView musicOrCategoryName,
      @NonNull LottieAnimationView musicPlayIcon, @NonNull TextView musicSinger,
      @NonNull TextView onlySimilar) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.musicName = musicName;
    this.musicOrCategoryName = musicOrCategoryName;
    this.musicPlayIcon = musicPlayIcon;
    this.musicSinger = musicSinger;
    this.onlySimilar = onlySimilar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CMsNewMusicAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater generates no layout params for the root, so the container
    // that later adds the view decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CMsNewMusicAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root gets
    // layout params generated from it, and attaching happens separately just below.
    View root = inflater.inflate(R.layout.c_ms_new_music_adapter_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException, so callers
      // that attach must pass a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CMsNewMusicAdapterItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_or_category_name;
      AudioMarqueeTextView musicOrCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (musicOrCategoryName == null) {
        break missingId;
      }

      id = R.id.music_play_icon;
      LottieAnimationView musicPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayIcon == null) {
        break missingId;
      }

      id = R.id.music_singer;
      TextView musicSinger = ViewBindings.findChildViewById(rootView, id);
      if (musicSinger == null) {
        break missingId;
      }

      id = R.id.only_similar;
      TextView onlySimilar = ViewBindings.findChildViewById(rootView, id);
      if (onlySimilar == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed; a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new CMsNewMusicAdapterItemBinding((LinearLayout) rootView, bottomSpace, musicName,
          musicOrCategoryName, musicPlayIcon, musicSinger, onlySimilar);
    }
    // Reached only through a break. For example, a layout lacking music_name stops with id =
    // R.id.music_name, and getResourceName yields its full package:id/music_name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

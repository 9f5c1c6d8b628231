/*
 * Binds R.layout.c_ct_layout_prompt_text, whose ConstraintLayout root holds eleven required views,
 * among them the RecyclerView rv_text_prompt and the FrameLayouts attachment, audio_thumb_layout
 * and video_thumb_layout. inflate builds the tree and hands its root to bind. bind looks each view
 * up in turn and only then calls the private constructor, so every public field is non-null.
 * Callers use the fields directly and use getRoot to place the whole layout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutPromptTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout attachment;

  @NonNull
  public final ImageView audioThumb;

  @NonNull
  public final FrameLayout audioThumbLayout;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView promptClose;

  @NonNull
  public final TextView promptContent;

  @NonNull
  public final RelativeLayout rlPostPrompt;

  @NonNull
  public final RecyclerView rvTextPrompt;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final ImageView videoPlay;

  @NonNull
  public final FrameLayout videoThumbLayout;

  /**
   * Only copies references and does no checks of its own, which is why it stays private and is
   * reachable only through bind.
   */
  private CCtLayoutPromptTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout attachment, @NonNull ImageView audioThumb,
      @NonNull FrameLayout audioThumbLayout, @NonNull TextView duration,
      @NonNull ImageView promptClose, @NonNull TextView promptContent,
      @NonNull RelativeLayout rlPostPrompt, @NonNull RecyclerView rvTextPrompt,
      @NonNull ImageView thumb, @NonNull ImageView videoPlay,
      @NonNull FrameLayout videoThumbLayout) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.audioThumb = audioThumb;
    this.audioThumbLayout = audioThumbLayout;
    this.duration = duration;
    this.promptClose = promptClose;
    this.promptContent = promptContent;
    this.rlPostPrompt = rlPostPrompt;
    this.rvTextPrompt = rvTextPrompt;
    this.thumb = thumb;
    this.videoPlay = videoPlay;
    this.videoThumbLayout = videoThumbLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutPromptTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutPromptTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind see the layout's own root, since attaching during
    // inflate would return the parent instead. The addView below then attaches the root, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_layout_prompt_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutPromptTextBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each lookup overwrites id before searching, so at a break id names exactly the view that was
    // not found, and no later views are searched. For example, if rv_text_prompt is absent, the
    // first seven views are found, id is R.id.rv_text_prompt, and the message names that id.
    missingId: {
      id = R.id.attachment;
      // findChildViewById searches below rootView, and the assignment casts the result. A view of
      // the wrong class under this id therefore throws ClassCastException rather than breaking out
      // of the block.
      FrameLayout attachment = ViewBindings.findChildViewById(rootView, id);
      if (attachment == null) {
        break missingId;
      }

      id = R.id.audio_thumb;
      ImageView audioThumb = ViewBindings.findChildViewById(rootView, id);
      if (audioThumb == null) {
        break missingId;
      }

      id = R.id.audio_thumb_layout;
      FrameLayout audioThumbLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioThumbLayout == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.prompt_close;
      ImageView promptClose = ViewBindings.findChildViewById(rootView, id);
      if (promptClose == null) {
        break missingId;
      }

      id = R.id.prompt_content;
      TextView promptContent = ViewBindings.findChildViewById(rootView, id);
      if (promptContent == null) {
        break missingId;
      }

      id = R.id.rl_post_prompt;
      RelativeLayout rlPostPrompt = ViewBindings.findChildViewById(rootView, id);
      if (rlPostPrompt == null) {
        break missingId;
      }

      id = R.id.rv_text_prompt;
      RecyclerView rvTextPrompt = ViewBindings.findChildViewById(rootView, id);
      if (rvTextPrompt == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.video_thumb_layout;
      FrameLayout videoThumbLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new CCtLayoutPromptTextBinding((ConstraintLayout) rootView, attachment, audioThumb,
          audioThumbLayout, duration, promptClose, promptContent, rlPostPrompt, rvTextPrompt,
          thumb, videoPlay, videoThumbLayout);
    }
    // Leaving the block means a lookup failed. The resource name makes the message readable, where
    // a bare integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the screen_view_music_story_detail_share layout, whose root is a
 * ConstraintLayout, to typed final fields. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated root to bind. Both paths end in bind, which
 * looks up all ten child views by id and builds the binding only when every one is present. A
 * missing view stops construction with a NullPointerException naming the first absent id, so a
 * returned binding never holds a null field.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.lib.common.view.RoundImageView;

import com.syvefen.android.share.R;
import com.syvefen.android.share.view.EdgeTransparentLayout;

public final class ScreenViewMusicStoryDetailShareBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and handed out only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final RoundImageView blurBackground;

  @NonNull
  public final TextView content;

  @NonNull
  public final EdgeTransparentLayout contentLayout;

  @NonNull
  public final TextView hint;

  @NonNull
  public final RoundImageView icon;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ScreenViewMusicStoryDetailShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView author, @NonNull RingAvatarView avatar,
      @NonNull RoundImageView blurBackground, @NonNull TextView content,
      @NonNull EdgeTransparentLayout contentLayout, @NonNull TextView hint,
      @NonNull RoundImageView icon, @NonNull ImageView qrCode, @NonNull TextView title,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.author = author;
    this.avatar = avatar;
    this.blurBackground = blurBackground;
    this.content = content;
    this.contentLayout = contentLayout;
    this.hint = hint;
    this.icon = icon;
    this.qrCode = qrCode;
    this.title = title;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenViewMusicStoryDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenViewMusicStoryDetailShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater uses parent only to build
    // layout params; attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.screen_view_music_story_detail_share, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ScreenViewMusicStoryDetailShareBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed check breaks out to the throw below, and the block can only be
    // left normally through its return.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found; with both author and title absent, the error names author because it is checked
      // first.
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.avatar;
      RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.blur_background;
      RoundImageView blurBackground = ViewBindings.findChildViewById(rootView, id);
      if (blurBackground == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_layout;
      EdgeTransparentLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ScreenViewMusicStoryDetailShareBinding((ConstraintLayout) rootView, author, avatar,
          blurBackground, content, contentLayout, hint, icon, qrCode, title, userName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

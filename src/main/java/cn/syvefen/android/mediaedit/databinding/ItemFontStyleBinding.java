/*
 * Inflates item_font_style, or wraps an existing copy, and exposes five typed child views under a
 * LinearLayout root. The inflate methods pass the root to bind, which finds download, icon,
 * progressBar, rl_avatar and text in that order. It throws at the first one missing, and only a
 * complete set reaches the private constructor.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
/**
 * Instances come only from bind, so each public field is non-null.
 */
public final class ItemFontStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The field is named rlAvatar but is found by the resource id rl_avatar; renaming the id in the
   * layout means changing the lookup in bind.
   */
  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final TextView text;

  private ItemFontStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageView download,
      @NonNull ImageView icon, @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlAvatar,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.download = download;
    this.icon = icon;
    this.progressBar = progressBar;
    this.rlAvatar = rlAvatar;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_font_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontStyleBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Lookups run in order, so if both progressBar and text were missing only progressBar would
      // be reported.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException even
      // when every child was found.
      return new ItemFontStyleBinding((LinearLayout) rootView, download, icon, progressBar, rlAvatar,
          text);
    }
    // id holds the last id tried, which is the missing one, and getResourceName turns it into a
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

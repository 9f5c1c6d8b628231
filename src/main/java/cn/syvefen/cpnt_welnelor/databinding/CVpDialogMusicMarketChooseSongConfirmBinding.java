/*
 * Gives typed access to the song confirm dialog layout under a ConstraintLayout root: two
 * ImageViews, a LinearLayout, a ScrollView, six TextViews and two plain Views. inflate produces
 * that tree and always delegates to bind. bind resolves all twelve children in a fixed order
 * before calling the private constructor. If any lookup returns null, no binding is created, and a
 * NullPointerException names the missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogMusicMarketChooseSongConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Declared as LinearLayout, so the view carrying R.id.rgType must be a LinearLayout or a
   * subclass. Any other class fails with ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout rgType;

  @NonNull
  public final View slideBar;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEquity;

  @NonNull
  public final TextView tvEquityTitle;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final View vSongMsg;

  /**
   * Private, and reached only from bind after every lookup has returned a non-null view.
   */
  private CVpDialogMusicMarketChooseSongConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView ivIcon, @NonNull LinearLayout rgType,
      @NonNull View slideBar, @NonNull ScrollView svContent, @NonNull TextView tvConfirm,
      @NonNull TextView tvEquity, @NonNull TextView tvEquityTitle, @NonNull TextView tvSongName,
      @NonNull TextView tvTitle, @NonNull TextView tvTypeTitle, @NonNull View vSongMsg) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivIcon = ivIcon;
    this.rgType = rgType;
    this.slideBar = slideBar;
    this.svContent = svContent;
    this.tvConfirm = tvConfirm;
    this.tvEquity = tvEquity;
    this.tvEquityTitle = tvEquityTitle;
    this.tvSongName = tvSongName;
    this.tvTitle = tvTitle;
    this.tvTypeTitle = tvTypeTitle;
    this.vSongMsg = vSongMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static CVpDialogMusicMarketChooseSongConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogMusicMarketChooseSongConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root even when a parent is supplied, and the
    // parent still provides layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.c_vp_dialog_music_market_choose_song_confirm, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogMusicMarketChooseSongConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups search the views below the root, so children nested inside containers such as
    // svContent are found too. The first null breaks out with id still set.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rgType;
      LinearLayout rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      // Uses R.id.slide_bar, while most ids here are camelCase. A renamed layout id must match
      // exactly.
      id = R.id.slide_bar;
      View slideBar = ViewBindings.findChildViewById(rootView, id);
      if (slideBar == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvEquity;
      TextView tvEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tvEquityTitle;
      TextView tvEquityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityTitle == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.vSongMsg;
      View vSongMsg = ViewBindings.findChildViewById(rootView, id);
      if (vSongMsg == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new CVpDialogMusicMarketChooseSongConfirmBinding((ConstraintLayout) rootView, imgBack,
          ivIcon, rgType, slideBar, svContent, tvConfirm, tvEquity, tvEquityTitle, tvSongName,
          tvTitle, tvTypeTitle, vSongMsg);
    }
    // Example: if vSongMsg alone is missing, the eleven earlier lookups succeed, id is
    // R.id.vSongMsg, and the message ends with id/vSongMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

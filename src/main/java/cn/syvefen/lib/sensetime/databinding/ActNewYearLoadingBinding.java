/*
 * Binds the act_new_year_loading layout to typed fields: a navigation bar, a progress bar, three
 * text views, a TextureVideoPlayer, and the root FrameLayout as container. The inflate overloads
 * inflate the layout and pass its root to bind. Bind resolves each required child by id and throws
 * a NullPointerException naming the first absent one, so every field of a returned instance is
 * non-null.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.view.TextureVideoPlayer;

public final class ActNewYearLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns both from the one root.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView loadingDesc;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextureVideoPlayer player;

  @NonNull
  public final CommonNavigateBar navigateBar;

  private ActNewYearLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull CommonNavigateBar navigateBar, @NonNull FrameLayout container,
      @NonNull ProgressBar progressBar, @NonNull TextView downloadText,
      @NonNull TextView loadingDesc, @NonNull TextView percentText,
      @NonNull TextureVideoPlayer player) {
    this.rootView = rootView;
    this.navigateBar = navigateBar;
    this.container = container;
    this.progressBar = progressBar;
    this.downloadText = downloadText;
    this.loadingDesc = loadingDesc;
    this.percentText = percentText;
    this.player = player;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNewYearLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNewYearLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the root itself rather than the parent. Any
    // attaching happens through addView below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.act_new_year_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNewYearLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it at the missing view. Because the
    // lookups run in this order, if both pbPercent and tvPlayer are absent, only pbPercent is
    // reported.
    missingId: {
      id = R.id.cnbTitle;
      CommonNavigateBar navigateBar = ViewBindings.findChildViewById(rootView, id);
      if (navigateBar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException rather than the
      // missing-view exception, after the cnbTitle lookup has succeeded.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.pbPercent;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.tvLoadingDesc;
      TextView loadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (loadingDesc == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.tvPlayer;
      TextureVideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      return new ActNewYearLoadingBinding((FrameLayout) rootView, navigateBar, container,
          progressBar, downloadText, loadingDesc, percentText, player);
    }
    // Builds the exception message from the qualified resource name of whichever id the break left
    // in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

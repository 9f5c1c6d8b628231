/*
 * Binds the views of c_vp_layout_music_banner_play, a Lottie loading animation, a TextView and a
 * video player view, where the caller's parent acts as root. Unlike the other bindings, inflate
 * always attaches the layout's views under the given parent and then binds the parent itself. bind
 * performs no cast, so any View whose descendants carry the three ids can serve as root. A missing
 * child throws a NullPointerException naming its id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.slplayer.extra.SoulVideoView;

public final class CVpLayoutMusicBannerPlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final TextView overTime;

  @NonNull
  public final SoulVideoView videoPlayer;

  private CVpLayoutMusicBannerPlayBinding(@NonNull View rootView,
      @NonNull LottieAnimationView lottieLoading, @NonNull TextView overTime,
      @NonNull SoulVideoView videoPlayer) {
    this.rootView = rootView;
    this.lottieLoading = lottieLoading;
    this.overTime = overTime;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is mandatory, and no overload without one exists, because the inflated views have no
   * root of their own to return.
   */
  @NonNull
  public static CVpLayoutMusicBannerPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check fails fast with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the non-null parent, so afterward
    // they are found among the parent's descendants.
    inflater.inflate(R.layout.c_vp_layout_music_banner_play, parent);
    // Binding the parent makes getRoot() return the caller's ViewGroup rather than a view created
    // here.
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutMusicBannerPlayBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.overTime;
      TextView overTime = ViewBindings.findChildViewById(rootView, id);
      if (overTime == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      SoulVideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so this step cannot throw
      // ClassCastException.
      return new CVpLayoutMusicBannerPlayBinding(rootView, lottieLoading, overTime, videoPlayer);
    }
    // If videoPlayer is the only child that is missing, id equals R.id.videoPlayer and the message
    // names "<package>:id/videoPlayer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

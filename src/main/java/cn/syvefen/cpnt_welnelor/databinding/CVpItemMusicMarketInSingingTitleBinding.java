/*
 * Binds the in-singing title item layout, a LinearLayout root holding a single required
 * LottieAnimationView. inflate() loads R.layout.c_vp_item_music_market_in_singing_title and passes
 * its root to bind(), which checks for lotPlay and throws with its resource name if it is absent.
 * The root doubles as the container field.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpItemMusicMarketInSingingTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lotPlay;

  @NonNull
  public final LinearLayout container;

  /**
   * Only bind() calls this, with lotPlay found and container equal to the root.
   */
  private CVpItemMusicMarketInSingingTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lotPlay, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.lotPlay = lotPlay;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMusicMarketInSingingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMusicMarketInSingingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_item_music_market_in_singing_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMusicMarketInSingingTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The one required lookup: if lotPlay is missing, id still holds R.id.lotPlay for the
      // message below.
      id = R.id.lotPlay;
      LottieAnimationView lotPlay = ViewBindings.findChildViewById(rootView, id);
      if (lotPlay == null) {
        break missingId;
      }

      // The root is used as container without a lookup, so both fields refer to one LinearLayout;
      // a root of another type throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new CVpItemMusicMarketInSingingTitleBinding((LinearLayout) rootView, lotPlay,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns one layout whose root is a ChatPageLayout into typed references to a container
 * FrameLayout, a RingLoadingView, a SwipeRefreshLayout and a RecyclerView. Both inflate overloads
 * end in bind, which finds the four children by id in a fixed order and returns a binding holding
 * all of them. The first id not found stops the search and is reported by resource name in a
 * NullPointerException.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.android.chatroom.view.ChatPageLayout;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentMusicMarketAddedBinding implements ViewBinding {
  @NonNull
  private final ChatPageLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RingLoadingView loadingView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMusicMarketSong;

  /**
   * Private, so a binding is made only by bind, after every child has been found. The fields are
   * final and never change afterwards.
   */
  private CVpFragmentMusicMarketAddedBinding(@NonNull ChatPageLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull RingLoadingView loadingView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvMusicMarketSong) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.rvMusicMarketSong = rvMusicMarketSong;
  }

  @Override
  @NonNull
  public ChatPageLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentMusicMarketAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentMusicMarketAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without adding the view. addView below
    // attaches the view on request and requires parent to be non-null then.
    View root = inflater.inflate(R.layout.c_vp_fragment_music_market_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentMusicMarketAddedBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported. If both loadingView and refreshLayout are
    // missing, id stops at R.id.loadingView and only that name appears.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RingLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvMusicMarketSong;
      RecyclerView rvMusicMarketSong = ViewBindings.findChildViewById(rootView, id);
      if (rvMusicMarketSong == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ChatPageLayout.
      return new CVpFragmentMusicMarketAddedBinding((ChatPageLayout) rootView, flContainer,
          loadingView, refreshLayout, rvMusicMarketSong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

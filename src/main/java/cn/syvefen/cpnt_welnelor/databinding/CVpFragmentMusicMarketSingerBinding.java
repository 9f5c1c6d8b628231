/*
 * Turns one layout whose root is a ChatPageLayout into typed references to a FrameLayout, a
 * RingLoadingView, a SwipeRefreshLayout and a RecyclerView. The inflate overloads build the tree
 * and pass its root to bind. bind resolves the four ids one by one and either returns a binding
 * with all of them or throws a NullPointerException naming the first id not found.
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

public final class CVpFragmentMusicMarketSingerBinding implements ViewBinding {
  @NonNull
  private final ChatPageLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RingLoadingView loadingView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Named rvKtvSong and bound to R.id.rvKtvSong. This is the same id constant the song layout's
   * binding uses, since both come from this module's R class.
   */
  @NonNull
  public final RecyclerView rvKtvSong;

  private CVpFragmentMusicMarketSingerBinding(@NonNull ChatPageLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull RingLoadingView loadingView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvKtvSong) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.rvKtvSong = rvKtvSong;
  }

  @Override
  @NonNull
  public ChatPageLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentMusicMarketSingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentMusicMarketSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Attachment happens below only when requested, and then parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.c_vp_fragment_music_market_singer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentMusicMarketSingerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the view that was missing, and later
    // lookups are skipped.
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

      id = R.id.rvKtvSong;
      RecyclerView rvKtvSong = ViewBindings.findChildViewById(rootView, id);
      if (rvKtvSong == null) {
        break missingId;
      }

      return new CVpFragmentMusicMarketSingerBinding((ChatPageLayout) rootView, flContainer,
          loadingView, refreshLayout, rvKtvSong);
    }
    // getResourceName turns the failing int id into a package:type/entry string for the message.
    // For example, the message shows the id/refreshLayout entry when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

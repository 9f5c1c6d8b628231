/*
 * Turns one layout whose root is a ChatPageLayout into typed references to a FrameLayout, a
 * RingLoadingView, a SwipeRefreshLayout and a RecyclerView. The inflate overloads build the tree
 * and call bind. bind resolves the four ids in order and returns a binding holding them, or throws
 * naming the first id it could not find.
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

public final class CVpFragmentKtvSongBinding implements ViewBinding {
  /**
   * Typed as ChatPageLayout, and getRoot returns that type, so callers need no cast.
   */
  @NonNull
  private final ChatPageLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RingLoadingView loadingView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvKtvSong;

  private CVpFragmentKtvSongBinding(@NonNull ChatPageLayout rootView,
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
  public static CVpFragmentKtvSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentKtvSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent only supplies layout params. The explicit
    // addView then attaches the view, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.c_vp_fragment_ktv_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentKtvSongBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures: any null lookup breaks out with id set to
    // the view that failed and skips the constructor.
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

      // The cast throws ClassCastException if the inflated root is not a ChatPageLayout, even when
      // all four children were found.
      return new CVpFragmentKtvSongBinding((ChatPageLayout) rootView, flContainer, loadingView,
          refreshLayout, rvKtvSong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the recommendation header layout, a FrameLayout root holding two required TextViews found
 * by id. inflate builds the root and hands it to bind. bind finds both children and either builds
 * the holder or throws a NullPointerException naming the first missing id. The lookup order
 * decides which id is named when both are absent.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class LCmNftCollectionRecommendHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nftRecommendMore;

  @NonNull
  public final TextView title;

  private LCmNftCollectionRecommendHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView nftRecommendMore, @NonNull TextView title) {
    this.rootView = rootView;
    this.nftRecommendMore = nftRecommendMore;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmNftCollectionRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmNftCollectionRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params; the root is attached by addView afterwards,
    // and only on request.
    View root = inflater.inflate(R.layout.l_cm_nft_collection_recommend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmNftCollectionRecommendHeaderBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed;
      // with tvNftRecommendMore present and tvTitle absent, the message names tvTitle.
      id = R.id.tvNftRecommendMore;
      TextView nftRecommendMore = ViewBindings.findChildViewById(rootView, id);
      if (nftRecommendMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LCmNftCollectionRecommendHeaderBinding((FrameLayout) rootView, nftRecommendMore,
          title);
    }
    // Reached only through a break; getResourceName turns the integer id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

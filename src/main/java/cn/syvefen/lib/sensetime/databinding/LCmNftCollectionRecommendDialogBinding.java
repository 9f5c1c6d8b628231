/*
 * Wraps the inflated recommendation dialog layout, exposing its single RecyclerView through a
 * typed field. inflate builds the tree from the layout resource, adds it to a parent only when
 * asked, and passes the root to bind. bind requires that one child id and a LinearLayoutCompat
 * root.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class LCmNftCollectionRecommendDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is the only child the binding requires. Its absence makes bind throw rather than return a
   * binding without it.
   */
  @NonNull
  public final RecyclerView rvRecommendList;

  private LCmNftCollectionRecommendDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvRecommendList) {
    this.rootView = rootView;
    this.rvRecommendList = rvRecommendList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmNftCollectionRecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmNftCollectionRecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. A true attachToParent with a null parent throws at the
    // addView below.
    View root = inflater.inflate(R.layout.l_cm_nft_collection_recommend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmNftCollectionRecommendDialogBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // With a single lookup, any break here means rvRecommendList was not found, and id always
    // names it in the message.
    missingId: {
      id = R.id.rvRecommendList;
      RecyclerView rvRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendList == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat to match the getRoot return type. Another root
      // class throws ClassCastException here.
      return new LCmNftCollectionRecommendDialogBinding((LinearLayoutCompat) rootView,
          rvRecommendList);
    }
    // getResourceName converts the failing id to its package:type/entry form for the message, and
    // throws if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

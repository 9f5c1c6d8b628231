/*
 * Binds the c_sq_fragment_rank_vertical layout, a LinearLayout root with one required
 * RecyclerView. inflate creates the tree and bind finds rankRv or throws with its resource name.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class CSqFragmentRankVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rankRv;

  private CSqFragmentRankVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rankRv) {
    this.rootView = rootView;
    this.rankRv = rankRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqFragmentRankVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqFragmentRankVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned for bind; adding to the parent only happens when
    // asked.
    View root = inflater.inflate(R.layout.c_sq_fragment_rank_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqFragmentRankVerticalBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the constructor straight to the error
    // path, with id naming the view that was not found.
    missingId: {
      id = R.id.rankRv;
      RecyclerView rankRv = ViewBindings.findChildViewById(rootView, id);
      if (rankRv == null) {
        break missingId;
      }

      // The lookup succeeded; a root that is not a LinearLayout still fails this cast with
      // ClassCastException.
      return new CSqFragmentRankVerticalBinding((LinearLayout) rootView, rankRv);
    }
    // Only reachable when rankRv was absent, so the message always names that single id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

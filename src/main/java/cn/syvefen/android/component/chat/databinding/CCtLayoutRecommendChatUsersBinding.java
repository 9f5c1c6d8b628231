/*
 * Binds R.layout.c_ct_layout_recommend_chat_users, whose RelativeLayout root contains three
 * LinearLayouts: container_recommend_user, recommend_header and recommend_load_more. inflate
 * creates the tree and passes its root to bind, which checks for all three before constructing. A
 * binding therefore either holds every view or is never created.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutRecommendChatUsersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerRecommendUser;

  @NonNull
  public final LinearLayout recommendHeader;

  @NonNull
  public final LinearLayout recommendLoadMore;

  /**
   * Stores the views bind has already found; no null checks are repeated here.
   */
  private CCtLayoutRecommendChatUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerRecommendUser, @NonNull LinearLayout recommendHeader,
      @NonNull LinearLayout recommendLoadMore) {
    this.rootView = rootView;
    this.containerRecommendUser = containerRecommendUser;
    this.recommendHeader = recommendHeader;
    this.recommendLoadMore = recommendLoadMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutRecommendChatUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutRecommendChatUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind receives it rather than the parent. The addView
    // below attaches it on request, which fails if parent is null.
    View root = inflater.inflate(R.layout.c_ct_layout_recommend_chat_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutRecommendChatUsersBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Because id is assigned first, a lookup that returns null breaks out of the block with id
    // naming that child. If all three are present, the return inside the block skips the exception
    // below.
    missingId: {
      id = R.id.container_recommend_user;
      LinearLayout containerRecommendUser = ViewBindings.findChildViewById(rootView, id);
      if (containerRecommendUser == null) {
        break missingId;
      }

      id = R.id.recommend_header;
      LinearLayout recommendHeader = ViewBindings.findChildViewById(rootView, id);
      if (recommendHeader == null) {
        break missingId;
      }

      id = R.id.recommend_load_more;
      LinearLayout recommendLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (recommendLoadMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a RelativeLayout.
      return new CCtLayoutRecommendChatUsersBinding((RelativeLayout) rootView,
          containerRecommendUser, recommendHeader, recommendLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

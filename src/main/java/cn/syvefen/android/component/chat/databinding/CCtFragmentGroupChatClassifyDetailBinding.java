/*
 * Binds the group chat classify detail layout to typed fields. The layout is a LinearLayout with a
 * refresh layout, a room list, a tip card, a LinearLayout named rlStyle and two text views. The
 * inflate overloads build the tree detached, add it to the parent when asked, and call bind. bind
 * casts the root first, then resolves six ids in order, throwing on the first missing one and
 * naming it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.GroupClassifyTipCardView;

/**
 * {@link ViewBinding} that wraps R.layout.c_ct_fragment_group_chat_classify_detail.
 */
public final class CCtFragmentGroupChatClassifyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Same object as the private root that getRoot returns, because bind passes the root view for
   * both fields.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rlStyle;

  @NonNull
  public final RecyclerView rvRoomList;

  @NonNull
  public final GroupClassifyTipCardView tipCardView;

  @NonNull
  public final TextView tvNewest;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Only bind reaches this, with every argument already checked non-null.
   */
  private CCtFragmentGroupChatClassifyDetailBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull LinearLayout rlStyle, @NonNull RecyclerView rvRoomList,
      @NonNull GroupClassifyTipCardView tipCardView, @NonNull TextView tvNewest,
      @NonNull TextView tvRecommend) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rlStyle = rlStyle;
    this.rvRoomList = rvRoomList;
    this.tipCardView = tipCardView;
    this.tvNewest = tvNewest;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CCtFragmentGroupChatClassifyDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtFragmentGroupChatClassifyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; false defers attaching to the addView
    // below.
    View root = inflater.inflate(R.layout.c_ct_fragment_group_chat_classify_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtFragmentGroupChatClassifyDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout fails with ClassCastException before
      // any child is looked up.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // Each lookup sets id first. For example, if refreshLayout and rlStyle are found but
      // rvRoomList is not, id stays at R.id.rvRoomList and the message names that view.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlStyle;
      LinearLayout rlStyle = ViewBindings.findChildViewById(rootView, id);
      if (rlStyle == null) {
        break missingId;
      }

      id = R.id.rvRoomList;
      RecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomList == null) {
        break missingId;
      }

      id = R.id.tipCardView;
      GroupClassifyTipCardView tipCardView = ViewBindings.findChildViewById(rootView, id);
      if (tipCardView == null) {
        break missingId;
      }

      id = R.id.tvNewest;
      TextView tvNewest = ViewBindings.findChildViewById(rootView, id);
      if (tvNewest == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      return new CCtFragmentGroupChatClassifyDetailBinding((LinearLayout) rootView, rootView_,
          refreshLayout, rlStyle, rvRoomList, tipCardView, tvNewest, tvRecommend);
    }
    // getResourceName converts the id left by the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

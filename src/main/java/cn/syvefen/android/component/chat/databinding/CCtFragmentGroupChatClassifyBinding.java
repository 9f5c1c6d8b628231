/*
 * Binds the group chat classify layout to typed fields. The layout is a RelativeLayout with a
 * search view, a sort list, a top container, a create-group text, a fragment container and two
 * plain views. inflate builds the tree detached, attaches it when asked, and calls bind. bind
 * first casts the root, then resolves seven ids in order and throws on the first one missing. The
 * root is exposed both through getRoot and through the public rootView field, which hold the same
 * object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;

/**
 * {@link ViewBinding} that wraps R.layout.c_ct_fragment_group_chat_classify.
 */
public final class CCtFragmentGroupChatClassifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Not a looked-up child: bind fills it with the root itself, so it is the same view getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CommonSearchView etSearchView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView rvSort;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvCreateGroup;

  @NonNull
  public final View viewOne;

  /**
   * Only bind calls this, after all seven lookups succeed.
   */
  private CCtFragmentGroupChatClassifyBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull CommonSearchView etSearchView, @NonNull FrameLayout fragmentContainer,
      @NonNull RecyclerView rvSort, @NonNull LinearLayout topContainer,
      @NonNull TextView tvCreateGroup, @NonNull View viewOne) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.divider = divider;
    this.etSearchView = etSearchView;
    this.fragmentContainer = fragmentContainer;
    this.rvSort = rvSort;
    this.topContainer = topContainer;
    this.tvCreateGroup = tvCreateGroup;
    this.viewOne = viewOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CCtFragmentGroupChatClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller is left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtFragmentGroupChatClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachment is left to the addView
    // below.
    View root = inflater.inflate(R.layout.c_ct_fragment_group_chat_classify, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtFragmentGroupChatClassifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etSearchView;
      CommonSearchView etSearchView = ViewBindings.findChildViewById(rootView, id);
      if (etSearchView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.rvSort;
      RecyclerView rvSort = ViewBindings.findChildViewById(rootView, id);
      if (rvSort == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvCreateGroup;
      TextView tvCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateGroup == null) {
        break missingId;
      }

      // This is the last lookup; if it is the only view missing, the exception names view_one
      // after the six lookups above have succeeded.
      id = R.id.view_one;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      // (RelativeLayout) rootView and rootView_ are the same reference, passed for the two root
      // fields.
      return new CCtFragmentGroupChatClassifyBinding((RelativeLayout) rootView, rootView_, divider,
          etSearchView, fragmentContainer, rvSort, topContainer, tvCreateGroup, viewOne);
    }
    // Reached only through a break, with id naming the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

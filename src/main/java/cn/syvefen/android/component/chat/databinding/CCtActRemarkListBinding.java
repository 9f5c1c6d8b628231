/*
 * Inflates the c_ct_act_remark_list layout and binds nine required descendants under a
 * CoordinatorLayout root: an AppBarLayout, a RelativeLayout, a CommonSearchView, a RecyclerView, a
 * LinearLayout, an ImageView and three TextViews. Both inflate overloads route through bind, which
 * resolves the ids one at a time in field order. It either builds the holder from all nine views
 * or throws on the first one it cannot find, so a caller never sees a partly bound instance.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;

import com.google.android.material.appbar.AppBarLayout;

public final class CCtActRemarkListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextView btnClick;

  @NonNull
  public final ImageView fansBack;

  @NonNull
  public final TextView headerEmpty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final CommonSearchView searchLayout;

  @NonNull
  public final TextView textMsgTitle;

  private CCtActRemarkListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull TextView btnClick, @NonNull ImageView fansBack,
      @NonNull TextView headerEmpty, @NonNull RecyclerView list, @NonNull LinearLayout llEmpty,
      @NonNull RelativeLayout rlTitle, @NonNull CommonSearchView searchLayout,
      @NonNull TextView textMsgTitle) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnClick = btnClick;
    this.fansBack = fansBack;
    this.headerEmpty = headerEmpty;
    this.list = list;
    this.llEmpty = llEmpty;
    this.rlTitle = rlTitle;
    this.searchLayout = searchLayout;
    this.textMsgTitle = textMsgTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtActRemarkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtActRemarkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the root's layout parameters, and the returned
    // view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.c_ct_act_remark_list, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of by the inflater, and it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtActRemarkListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      // Each step overwrites id before searching, so id always names the view being looked for; if
      // appbar_layout and btn_click are found but fans_back is missing, the break leaves id at
      // R.id.fans_back and the remaining six lookups never run.
      id = R.id.appbar_layout;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // a different class throws ClassCastException here instead of reaching the missing-view
      // error.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btn_click;
      TextView btnClick = ViewBindings.findChildViewById(rootView, id);
      if (btnClick == null) {
        break missingId;
      }

      id = R.id.fans_back;
      ImageView fansBack = ViewBindings.findChildViewById(rootView, id);
      if (fansBack == null) {
        break missingId;
      }

      id = R.id.header_empty;
      TextView headerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (headerEmpty == null) {
        break missingId;
      }

      id = R.id.list;
      // R.id.list is bound here as a RecyclerView, and any view found under this id must be of
      // that class for the assignment to succeed.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // This id is spelled in camel case, unlike most ids around it, and renaming it in the layout
      // means changing the R.id reference here too.
      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Another camel-case id, matched to the field name exactly.
      id = R.id.searchLayout;
      CommonSearchView searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.text_msg_title;
      TextView textMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMsgTitle == null) {
        break missingId;
      }

      // Constructed only after all nine lookups succeed, and the cast requires the layout's top
      // view to be a CoordinatorLayout.
      return new CCtActRemarkListBinding((CoordinatorLayout) rootView, appbarLayout, btnClick,
          fansBack, headerEmpty, list, llEmpty, rlTitle, searchLayout, textMsgTitle);
    }
    // Only the first missing id is reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the c_ct_act_search_history layout and binds five required descendants under a
 * LinearLayout root: an EditText, a SuperRecyclerView, a LinearLayout and two TextViews. inflate
 * always hands the new root to bind, which resolves the ids in field order. It either returns a
 * holder with every field set or throws, naming the first id it could not find. The holder holds
 * only these references, and callers use the public fields directly.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.lufficc.lightadapter.view.SuperRecyclerView;

public final class CCtActSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final SuperRecyclerView list;

  @NonNull
  public final LinearLayout toolbarSearch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearchByDate;

  private CCtActSearchHistoryBinding(@NonNull LinearLayout rootView, @NonNull EditText editSearch,
      @NonNull SuperRecyclerView list, @NonNull LinearLayout toolbarSearch,
      @NonNull TextView tvCancel, @NonNull TextView tvSearchByDate) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.list = list;
    this.toolbarSearch = toolbarSearch;
    this.tvCancel = tvCancel;
    this.tvSearchByDate = tvSearchByDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtActSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtActSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters because attachToRoot is false, which keeps the
    // returned view the inflated root.
    View root = inflater.inflate(R.layout.c_ct_act_search_history, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtActSearchHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      // The first miss ends the search: if edit_search and list are found but toolbar_search is
      // not, id is R.id.toolbar_search at the break and tv_cancel and tv_search_by_date are never
      // searched.
      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.list;
      // R.id.list is bound as a SuperRecyclerView here, so the view carrying this id must be of
      // that class or the assignment throws ClassCastException.
      SuperRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar_search;
      // This LinearLayout is a distinct descendant of the root; the lookup skips rootView itself,
      // so it cannot resolve to the root.
      LinearLayout toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_search_by_date;
      TextView tvSearchByDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchByDate == null) {
        break missingId;
      }

      // Built only after all five lookups succeed, and the cast requires a LinearLayout root.
      return new CCtActSearchHistoryBinding((LinearLayout) rootView, editSearch, list,
          toolbarSearch, tvCancel, tvSearchByDate);
    }
    // getResourceName turns the failing id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the scroll switch-tab view, whose layout is inflated straight into a caller-supplied
 * parent instead of producing a root of its own. inflate requires that parent, adds the layout's
 * content to it, then binds the parent itself, so getRoot returns the caller's ViewGroup. bind
 * then collects five required children: a divider, a FuncNameView, a delete icon and two
 * RecyclerViews.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.FuncNameView;

public final class LCmScrollSwitchTabViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FuncNameView funcName;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final RecyclerView switchTabRecycler;

  @NonNull
  public final RecyclerView tabRecycler;

  private LCmScrollSwitchTabViewBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull FuncNameView funcName, @NonNull ImageView deleteIcon,
      @NonNull RecyclerView switchTabRecycler, @NonNull RecyclerView tabRecycler) {
    this.rootView = rootView;
    this.divider = divider;
    this.funcName = funcName;
    this.deleteIcon = deleteIcon;
    this.switchTabRecycler = switchTabRecycler;
    this.tabRecycler = tabRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, parent is mandatory and is checked explicitly, because it becomes
   * the binding's root.
   */
  @NonNull
  public static LCmScrollSwitchTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the inflated views become parent's children;
    // the returned view is ignored and parent is bound instead.
    inflater.inflate(R.layout.l_cm_scroll_switch_tab_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LCmScrollSwitchTabViewBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported.
    int id;
    // The lookup order is divider, funcNameView, iv_delete, switchTabRecyclerView,
    // tabRecyclerView; the first missing one ends the block and is named in the exception.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.funcNameView;
      FuncNameView funcName = ViewBindings.findChildViewById(rootView, id);
      if (funcName == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.switchTabRecyclerView;
      RecyclerView switchTabRecycler = ViewBindings.findChildViewById(rootView, id);
      if (switchTabRecycler == null) {
        break missingId;
      }

      id = R.id.tabRecyclerView;
      RecyclerView tabRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tabRecycler == null) {
        break missingId;
      }

      // rootView is stored without a cast, since it is whatever parent the caller supplied rather
      // than a fixed root type.
      return new LCmScrollSwitchTabViewBinding(rootView, divider, funcName, deleteIcon,
          switchTabRecycler, tabRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

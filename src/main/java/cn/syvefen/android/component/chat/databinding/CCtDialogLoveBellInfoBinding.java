/*
 * Binds the c_ct_dialog_love_bell_info layout to its ConstraintLayout root and four children: a
 * RecyclerView, a title TextView and two views kept only as plain View. Calls flow from inflate to
 * bind to the private constructor. bind can also be used on a tree inflated elsewhere, provided
 * its root is a ConstraintLayout holding all four IDs.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogLoveBellInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView bellInfoList;

  /**
   * bottomShadow and tab are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View bottomShadow;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View tab;

  private CCtDialogLoveBellInfoBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView bellInfoList, @NonNull View bottomShadow,
      @NonNull TextView dialogTitle, @NonNull View tab) {
    this.root = root;
    this.bellInfoList = bellInfoList;
    this.bottomShadow = bottomShadow;
    this.dialogTitle = dialogTitle;
    this.tab = tab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CCtDialogLoveBellInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; the
   * inflation step itself never attaches.
   */
  @NonNull
  public static CCtDialogLoveBellInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_dialog_love_bell_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtDialogLoveBellInfoBinding bind(@NonNull View rootView) {
    // The labeled block sends every failed lookup to one shared error path, with id naming the
    // view not found. The checks run in the order bell_info_list, bottom_shadow, dialog_title,
    // tab.
    int id;
    missingId: {
      id = R.id.bell_info_list;
      RecyclerView bellInfoList = ViewBindings.findChildViewById(rootView, id);
      if (bellInfoList == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tab;
      View tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      return new CCtDialogLoveBellInfoBinding((ConstraintLayout) rootView, bellInfoList,
          bottomShadow, dialogTitle, tab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.c_ct_layout_push_people_imageview_item. inflate builds the tree, and bind finds
 * the image view ivItemPushBg, the text view tvLabelName and the view viewBottomBg inside its
 * RelativeLayout root. The binding is built only after all three are found, so its fields never
 * hold null.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutPushPeopleImageviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemPushBg;

  @NonNull
  public final TextView tvLabelName;

  /**
   * Typed as a plain View, so any kind of view with this id satisfies the lookup.
   */
  @NonNull
  public final View viewBottomBg;

  private CCtLayoutPushPeopleImageviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemPushBg, @NonNull TextView tvLabelName,
      @NonNull View viewBottomBg) {
    this.rootView = rootView;
    this.ivItemPushBg = ivItemPushBg;
    this.tvLabelName = tvLabelName;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutPushPeopleImageviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutPushPeopleImageviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so bind always receives the inflated root
    // rather than the parent. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_layout_push_people_imageview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutPushPeopleImageviewItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The three lookups run in order and stop at the first that returns null, with id still
    // holding that view's id.
    missingId: {
      id = R.id.ivItemPushBg;
      ImageView ivItemPushBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPushBg == null) {
        break missingId;
      }

      id = R.id.tvLabelName;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.viewBottomBg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      return new CCtLayoutPushPeopleImageviewItemBinding((RelativeLayout) rootView, ivItemPushBg,
          tvLabelName, viewBottomBg);
    }
    // Reached only after a break; for example, a missing tvLabelName gives a message ending in
    // id/tvLabelName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

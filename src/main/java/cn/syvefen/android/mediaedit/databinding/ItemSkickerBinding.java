/*
 * Inflates item_skicker, or wraps an existing copy, and exposes four typed child views under a
 * RelativeLayout root. The inflate methods pass the root to bind. bind finds icon, iconDownload,
 * icon_select and rlProgress in that order and throws a NullPointerException naming the first one
 * missing. Only a complete set reaches the private constructor.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
public final class ItemSkickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconDownload;

  /**
   * The field is named iconSelect but is found by the resource id icon_select, so renaming the id
   * means changing the lookup in bind.
   */
  @NonNull
  public final ImageView iconSelect;

  @NonNull
  public final RelativeLayout rlProgress;

  private ItemSkickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iconDownload, @NonNull ImageView iconSelect,
      @NonNull RelativeLayout rlProgress) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconDownload = iconDownload;
    this.iconSelect = iconSelect;
    this.rlProgress = rlProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params, so the container it is later added to
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to addView, which fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_skicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkickerBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.icon;
      // Lookups skip the root and search only its descendants, so each id must belong to a child
      // view.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconDownload;
      ImageView iconDownload = ViewBindings.findChildViewById(rootView, id);
      if (iconDownload == null) {
        break missingId;
      }

      id = R.id.icon_select;
      ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      // rlProgress is checked last; if the first three are found but this one is not, the error
      // names rlProgress.
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ItemSkickerBinding((RelativeLayout) rootView, icon, iconDownload, iconSelect,
          rlProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the em_image_grid_fragment layout, a LinearLayout root holding an ImageView, a GridView
 * and a TextView. inflate routes the unattached root into bind. bind looks up each child by id and
 * either returns the binding or throws a NullPointerException naming the first absent id.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class EmImageGridFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final GridView gridView;

  /**
   * Bound from the id xiangce, so searching for this field's name will not find the layout id.
   */
  @NonNull
  public final TextView albumTitle;

  private EmImageGridFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull GridView gridView, @NonNull TextView albumTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.gridView = gridView;
    this.albumTitle = albumTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmImageGridFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmImageGridFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root instead of the parent; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.em_image_grid_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmImageGridFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.gridView;
      // Cast to GridView at this assignment, so a differently typed view under gridView throws
      // ClassCastException rather than reaching the missing-id path.
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.xiangce;
      TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, which runs only after all three children
      // resolve.
      return new EmImageGridFragmentBinding((LinearLayout) rootView, btnBack, gridView,
          albumTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

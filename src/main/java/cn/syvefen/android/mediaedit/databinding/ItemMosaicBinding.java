/*
 * Inflates item_mosaic, or wraps an existing copy, and exposes its single CircleImageView child
 * under a RelativeLayout root. bind looks that child up by the id iv_mosaic and throws a
 * NullPointerException naming the id if it is absent.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMosaicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is named mosaicImage but is found by the resource id iv_mosaic, so the two must be
   * kept in step when the layout changes.
   */
  @NonNull
  public final CircleImageView mosaicImage;

  private ItemMosaicBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView mosaicImage) {
    this.rootView = rootView;
    this.mosaicImage = mosaicImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMosaicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMosaicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mosaic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMosaicBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.iv_mosaic;
      // The lookup searches descendants only, so the root itself can never satisfy this id.
      CircleImageView mosaicImage = ViewBindings.findChildViewById(rootView, id);
      if (mosaicImage == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; otherwise
      // ClassCastException is thrown here.
      return new ItemMosaicBinding((RelativeLayout) rootView, mosaicImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates a layout straight into a caller-supplied parent and binds that parent itself, so the
 * binding's root is the parent, typed as a plain View. bind then requires three children to be
 * findable beneath it and throws a NullPointerException naming the first one it cannot find. There
 * is no overload without a parent, since inflation always attaches into it.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpKtvBannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ScaleConvenientBanner squareBanner;

  private CVpKtvBannerViewBinding(@NonNull View rootView, @NonNull CardView cardView,
      @NonNull LinearLayout llIndicator, @NonNull ScaleConvenientBanner squareBanner) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.llIndicator = llIndicator;
    this.squareBanner = squareBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpKtvBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks explicitly so a null parent fails with the message "parent" before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent;
    // bind then searches the parent rather than the returned view, so getRoot returns the caller's
    // container.
    inflater.inflate(R.layout.c_vp_ktv_banner_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpKtvBannerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.squareBanner;
      ScaleConvenientBanner squareBanner = ViewBindings.findChildViewById(rootView, id);
      if (squareBanner == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View is accepted as the root; the parent may
      // hold other children besides this layout's.
      return new CVpKtvBannerViewBinding(rootView, cardView, llIndicator, squareBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the switch container and the two text views that the c_vp_power_band_view layout places
 * directly into a caller-supplied parent. inflate always attaches to that parent, and the
 * binding's root is the parent itself. getRoot therefore returns a view the caller already owns,
 * and bind accepts any View as the root.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpPowerBandViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout ctlSwitch;

  @NonNull
  public final TextView tvNewest;

  @NonNull
  public final TextView tvRecommend;

  private CVpPowerBandViewBinding(@NonNull View rootView, @NonNull ConstraintLayout ctlSwitch,
      @NonNull TextView tvNewest, @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.ctlSwitch = ctlSwitch;
    this.tvNewest = tvNewest;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPowerBandViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because parent is both the target the layout is attached to and the root
    // that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.c_vp_power_band_view, parent);
    // Binds parent rather than the inflater's return value, so the lookups search all of parent's
    // descendants, including any views it already held.
    return bind(parent);
  }

  @NonNull
  public static CVpPowerBandViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below with its id.
    int id;
    // id follows the current lookup, so the exception reports which of the three ids was absent.
    missingId: {
      id = R.id.ctlSwitch;
      ConstraintLayout ctlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ctlSwitch == null) {
        break missingId;
      }

      id = R.id.tvNewest;
      TextView tvNewest = ViewBindings.findChildViewById(rootView, id);
      if (tvNewest == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      return new CVpPowerBandViewBinding(rootView, ctlSwitch, tvNewest, tvRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

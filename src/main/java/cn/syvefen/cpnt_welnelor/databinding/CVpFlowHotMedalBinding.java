/*
 * Binds a medal layout whose constraint-layout root holds three image views and two text views.
 * bind resolves the five children in a fixed order, keeping each in a local and moving on only
 * when it is found. It then passes all of them, with the cast root, to the private constructor.
 * inflate just builds the tree and delegates to bind.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpFlowHotMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCenterMedal;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopMedal;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvUseMedal;

  /**
   * Only bind calls this, after every argument has been checked non-null, which is what backs the
   * NonNull annotations on the public fields.
   */
  private CVpFlowHotMedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCenterMedal, @NonNull ImageView ivClose, @NonNull ImageView ivTopMedal,
      @NonNull TextView tvDesc, @NonNull TextView tvUseMedal) {
    this.rootView = rootView;
    this.ivCenterMedal = ivCenterMedal;
    this.ivClose = ivClose;
    this.ivTopMedal = ivTopMedal;
    this.tvDesc = tvDesc;
    this.tvUseMedal = tvUseMedal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFlowHotMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFlowHotMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_flow_hot_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFlowHotMedalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Layout ids here use underscores, such as iv_center_medal, while the fields are camel case;
      // the constant must match the id in the layout file.
      id = R.id.iv_center_medal;
      ImageView ivCenterMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterMedal == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_medal;
      ImageView ivTopMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivTopMedal == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_use_medal;
      TextView tvUseMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvUseMedal == null) {
        break missingId;
      }

      return new CVpFlowHotMedalBinding((ConstraintLayout) rootView, ivCenterMedal, ivClose,
          ivTopMedal, tvDesc, tvUseMedal);
    }
    // For example, a layout lacking tv_desc stops at that check, leaving id as R.id.tv_desc, so
    // the message names tv_desc even if tv_use_medal is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

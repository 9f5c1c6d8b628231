/*
 * Holds direct references to the views of one inflated layout: a constraint-layout root and a
 * single image view. The inflate overloads build the view tree and hand it to bind, which looks up
 * each required child by id and either returns the binding or throws with the name of the missing
 * id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpFlowCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFlowCardBg;

  private CVpFlowCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFlowCardBg) {
    this.rootView = rootView;
    this.ivFlowCardBg = ivFlowCardBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFlowCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters, then adds the root
   * itself when asked; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static CVpFlowCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_flow_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFlowCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivFlowCardBg;
      ImageView ivFlowCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFlowCardBg == null) {
        break missingId;
      }

      return new CVpFlowCardBinding((ConstraintLayout) rootView, ivFlowCardBg);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

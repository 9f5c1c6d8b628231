/*
 * Binds the c_vp_item_ktv_effect layout: an effect image and an effect label beside the
 * ConstraintLayout root, which is also exposed as container. Both inflate overloads end in bind,
 * which first casts the root and then requires both child ids before building the holder.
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

public final class CVpItemKtvEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView and getRoot(); bind assigns it from the cast root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivEffect;

  @NonNull
  public final TextView tvEffect;

  private CVpItemKtvEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivEffect, @NonNull TextView tvEffect) {
    this.rootView = rootView;
    this.container = container;
    this.ivEffect = ivEffect;
    this.tvEffect = tvEffect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemKtvEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemKtvEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_ktv_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemKtvEffectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Casting before any lookup makes a root of another class fail with ClassCastException
      // straight away. id is still unassigned at this point, which causes no problem because no
      // break can happen before id is set below.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivEffect;
      ImageView ivEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.tvEffect;
      TextView tvEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvEffect == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor's rootView argument, and both casts
      // yield the same object.
      return new CVpItemKtvEffectBinding((ConstraintLayout) rootView, container, ivEffect, tvEffect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the c_ct_dialog_loading layout, whose root is a LinearLayout, to typed fields: inflate
 * creates the tree and bind resolves a text view and a Lottie animation view under that root. The
 * root is stored twice, as the private root and as the public container field, so both refer to
 * the same view object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final LottieAnimationView lottieImage;

  private CCtDialogLoadingBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull TextView description, @NonNull LottieAnimationView lottieImage) {
    this.root = root;
    this.container = container;
    this.description = description;
    this.lottieImage = lottieImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CCtDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is never handed to the inflater as an attach target; addView attaches afterwards, so
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static CCtDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtDialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any ID lookup, so a root of another type fails with
      // ClassCastException rather than with the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.desc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imgLottie;
      LottieAnimationView lottieImage = ViewBindings.findChildViewById(rootView, id);
      if (lottieImage == null) {
        break missingId;
      }

      return new CCtDialogLoadingBinding((LinearLayout) rootView, container, description,
          lottieImage);
    }
    // id still holds whichever of desc or imgLottie was not found, since each is assigned just
    // before its own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

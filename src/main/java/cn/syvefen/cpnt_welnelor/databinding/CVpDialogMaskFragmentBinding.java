/*
 * Binds the mask dialog fragment layout, a ConstraintLayout root holding a Group, a Lottie
 * animation view and a title TextView, and exposes them as final fields. Both inflate methods
 * funnel into bind, which resolves the three children by id and throws a NullPointerException
 * naming the first one it cannot find.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpDialogMaskFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group groupBottom;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvTitle;

  private CVpDialogMaskFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupBottom, @NonNull LottieAnimationView lottieView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupBottom = groupBottom;
    this.lottieView = lottieView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind was given, not a looked-up child.
    return rootView;
  }

  @NonNull
  public static CVpDialogMaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogMaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the return value is this layout's root. Attaching
    // happens afterwards if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.c_vp_dialog_mask_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogMaskFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The lookup order (groupBottom, lottieView, tvTitle) decides which id is reported when more
      // than one is absent.
      id = R.id.groupBottom;
      Group groupBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupBottom == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new CVpDialogMaskFragmentBinding((ConstraintLayout) rootView, groupBottom, lottieView,
          tvTitle);
    }
    // Example: if only tvTitle is absent, the first two lookups succeed, id ends as R.id.tvTitle,
    // and the message ends with id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

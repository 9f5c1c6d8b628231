/*
 * Binds the loading skeleton row, whose layout has no views looked up by id, so bind only checks
 * the root and wraps it; inflate creates the tree from c_sq_item_square_loading and passes it to
 * bind.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.syvefen.android.square.R;

/** Binds one skeleton row of the square's loading list: a LinearLayout root with no named views. */
public final class CSqItemSquareLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CSqItemSquareLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqItemSquareLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqItemSquareLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a given parent lends its layout params; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.c_sq_item_square_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqItemSquareLoadingBinding bind(@NonNull View rootView) {
    // An explicit check despite @NonNull, since Java callers can still pass null; the cast then
    // needs a LinearLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CSqItemSquareLoadingBinding((LinearLayout) rootView);
  }
}

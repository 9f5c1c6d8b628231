/*
 * Binds the load-complete item layout, whose root is itself a TextView with no named children, so
 * the binding holds only that root. inflate either creates the view detached or adds it to a
 * parent, then hands it to bind, which checks for null and casts.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

public final class ItemAdapterDefaultLoadCompleteBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemAdapterDefaultLoadCompleteBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterDefaultLoadCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterDefaultLoadCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the TextView itself. addView attaches it only on
    // request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_adapter_default_load_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterDefaultLoadCompleteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is this one view, so a root of any other class fails the cast with
    // ClassCastException.
    TextView view = (TextView) rootView;
    return new ItemAdapterDefaultLoadCompleteBinding(view);
  }
}

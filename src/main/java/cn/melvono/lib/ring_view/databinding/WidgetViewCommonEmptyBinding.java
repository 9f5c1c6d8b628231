/*
 * Binds an empty-state widget whose views are inflated straight into a parent supplied by the
 * caller, so the layout has no root view of its own. `inflate` attaches the layout's children to
 * that parent and then binds against the parent itself. `bind` looks up the button, image,
 * container and two text views in a fixed order. It throws a `NullPointerException` naming the
 * first ID it cannot find.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.R;

public final class WidgetViewCommonEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubDesc;

  /**
   * `rootView` is the parent passed to `inflate`, not a view created by this layout, so `getRoot`
   * returns the caller's own container.
   */
  private WidgetViewCommonEmptyBinding(@NonNull View rootView, @NonNull TextView btnAction,
      @NonNull ImageView ivImage, @NonNull LinearLayout llContainer, @NonNull TextView tvDesc,
      @NonNull TextView tvSubDesc) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivImage = ivImage;
    this.llContainer = llContainer;
    this.tvDesc = tvDesc;
    this.tvSubDesc = tvSubDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetViewCommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", because the layout can only be placed inside an
    // existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the layout, so its views become
    // children of `parent`. That is why `bind` is then run on `parent` rather than on the inflate
    // result.
    inflater.inflate(R.layout.widget_view_common_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetViewCommonEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is `btnAction`, `ivImage`, `llContainer`, `tvDesc`, `tvSubDesc`. If several are
    // absent, only the first one in that order is reported.
    missingId: {
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSubDesc;
      TextView tvSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDesc == null) {
        break missingId;
      }

      return new WidgetViewCommonEmptyBinding(rootView, btnAction, ivImage, llContainer, tvDesc,
          tvSubDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.c_ct_layout_row_card_desc_tag, a LinearLayout root holding a MateImageView with
 * id tag_icon and a TextView with id tv_text. inflate builds the tree and passes its root to bind,
 * which finds both views and only then constructs the binding, so both fields are non-null.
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

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

public final class CCtLayoutRowCardDescTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MateImageView tagIcon;

  @NonNull
  public final TextView tvText;

  private CCtLayoutRowCardDescTagBinding(@NonNull LinearLayout rootView,
      @NonNull MateImageView tagIcon, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tagIcon = tagIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutRowCardDescTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutRowCardDescTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters. Attaching happens below so that bind gets
    // the inflated root, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_layout_row_card_desc_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutRowCardDescTagBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // tag_icon is searched first, so if both views are missing, the message names only tag_icon.
    missingId: {
      id = R.id.tag_icon;
      MateImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new CCtLayoutRowCardDescTagBinding((LinearLayout) rootView, tagIcon, tvText);
    }
    // Reached only on a failed lookup; the message carries the full resource name, not the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated avatar list item so its selection mark, avatar image and name label can be
 * reached through typed fields. inflate builds the item from its layout, optionally adds it to a
 * parent, and delegates to bind. bind requires all three child ids and throws a
 * NullPointerException naming the first one missing. The root must be a LinearLayout.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

public final class LCmMetaUniverseSelectAvatarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final MateImageView mivAvatar;

  @NonNull
  public final TextView tvName;

  private LCmMetaUniverseSelectAvatarItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull MateImageView mivAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.mivAvatar = mivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmMetaUniverseSelectAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaUniverseSelectAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the later addView call is made
    // on it.
    View root = inflater.inflate(R.layout.l_cm_meta_universe_select_avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaUniverseSelectAvatarItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // ivSelected is checked first, then mivAvatar, then tvName. If the item has only tvName, the
    // exception names ivSelected, because the check stops at the first gap.
    missingId: {
      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.mivAvatar;
      MateImageView mivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match the getRoot return type. A root of another class
      // throws ClassCastException here, after all three children were found.
      return new LCmMetaUniverseSelectAvatarItemBinding((LinearLayout) rootView, ivSelected,
          mivAvatar, tvName);
    }
    // id still holds the identifier whose lookup returned null, and getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

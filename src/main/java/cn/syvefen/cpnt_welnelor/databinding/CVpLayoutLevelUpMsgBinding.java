/*
 * Binds the c_vp_layout_level_up_msg layout, whose RelativeLayout root is also exposed as
 * container, to two ImageViews and a TextView. The inflate methods produce the root and delegate
 * to bind. bind checks ivBg, ivLevel and userName in that order and throws on the first one
 * missing, naming it by resource name. No instance is created unless every lookup succeeds.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutLevelUpMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView userName;

  private CVpLayoutLevelUpMsgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivLevel, @NonNull RelativeLayout container, @NonNull TextView userName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLevel = ivLevel;
    this.container = container;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutLevelUpMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutLevelUpMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root; when attachToParent is true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.c_vp_layout_level_up_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutLevelUpMsgBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      // This step casts the root and involves no lookup, so it can never break out; its place
      // between the lookups does not change which id is reported.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The same RelativeLayout object fills both the rootView and the container slots.
      return new CVpLayoutLevelUpMsgBinding((RelativeLayout) rootView, ivBg, ivLevel, container,
          userName);
    }
    // After a break, id holds the first failed lookup, for example R.id.ivLevel when ivBg exists
    // but ivLevel does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

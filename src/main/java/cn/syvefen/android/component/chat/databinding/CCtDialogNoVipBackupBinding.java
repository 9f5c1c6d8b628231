/*
 * Binds the c_ct_dialog_no_vip_backup layout: a RelativeLayout root with a FrameLayout and an
 * ImageView found by ID. inflate passes the freshly created tree to bind. bind returns a fully
 * populated binding or throws a NullPointerException naming the missing ID.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogNoVipBackupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout goIntroduceContainer;

  @NonNull
  public final ImageView closeImage;

  private CCtDialogNoVipBackupBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout goIntroduceContainer, @NonNull ImageView closeImage) {
    this.root = root;
    this.goIntroduceContainer = goIntroduceContainer;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CCtDialogNoVipBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then calls addView on parent if attachToParent is true, so
   * a null parent is valid only with attachToParent false.
   */
  @NonNull
  public static CCtDialogNoVipBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_dialog_no_vip_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtDialogNoVipBackupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fl_goIntroduce is checked first, so when both IDs are absent the message names it rather
      // than img_close.
      id = R.id.fl_goIntroduce;
      FrameLayout goIntroduceContainer = ViewBindings.findChildViewById(rootView, id);
      if (goIntroduceContainer == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The root is not checked as a RelativeLayout until this cast; a different root type throws
      // ClassCastException.
      return new CCtDialogNoVipBackupBinding((RelativeLayout) rootView, goIntroduceContainer,
          closeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the c_ct_dialog_no_vip layout, a LinearLayout root holding a FrameLayout, an ImageView and
 * three TextViews, to final typed fields. inflate creates the view tree from the resource and
 * hands it to bind. bind looks up the five children in order and calls the private constructor
 * only once all are found. It uses the same fl_goIntroduce and img_close IDs as
 * CCtDialogNoVipBackupBinding, but here the root must be a LinearLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogNoVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout goIntroduceContainer;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView goIntroduceText;

  @NonNull
  public final TextView noContentText;

  @NonNull
  public final TextView vipTitle;

  private CCtDialogNoVipBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout goIntroduceContainer, @NonNull ImageView closeImage,
      @NonNull TextView goIntroduceText, @NonNull TextView noContentText,
      @NonNull TextView vipTitle) {
    this.root = root;
    this.goIntroduceContainer = goIntroduceContainer;
    this.closeImage = closeImage;
    this.goIntroduceText = goIntroduceText;
    this.noContentText = noContentText;
    this.vipTitle = vipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CCtDialogNoVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout parameters for the root come from parent when one is given, since it is passed to the
   * inflater with attaching off. addView then attaches only when asked, which requires a non-null
   * parent.
   */
  @NonNull
  public static CCtDialogNoVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_dialog_no_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtDialogNoVipBinding bind(@NonNull View rootView) {
    // Each of the five IDs is assigned to id before its lookup. For example, if tv_no_content is
    // missing, the block exits with id equal to R.id.tv_no_content, and tv_vip_title is never
    // searched.
    int id;
    missingId: {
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

      id = R.id.tv_goIntroduce;
      TextView goIntroduceText = ViewBindings.findChildViewById(rootView, id);
      if (goIntroduceText == null) {
        break missingId;
      }

      id = R.id.tv_no_content;
      TextView noContentText = ViewBindings.findChildViewById(rootView, id);
      if (noContentText == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      return new CCtDialogNoVipBinding((LinearLayout) rootView, goIntroduceContainer, closeImage,
          goIntroduceText, noContentText, vipTitle);
    }
    // getResourceName resolves the ID within rootView's resources to build the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

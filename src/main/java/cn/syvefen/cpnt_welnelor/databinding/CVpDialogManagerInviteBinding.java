/*
 * Wraps the invite dialog layout, a RelativeLayout root holding one ImageView and six TextViews,
 * in typed final fields. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each
 * child by id in a fixed order and builds the object only when all seven are found. Otherwise it
 * throws a NullPointerException naming the first absent id. getRoot hands back the root that bind
 * was given.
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

public final class CVpDialogManagerInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvConfirmInvite;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNotInvite;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWhy;

  @NonNull
  public final TextView tvWhyContent;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private CVpDialogManagerInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvConfirmInvite, @NonNull TextView tvContent,
      @NonNull TextView tvNotInvite, @NonNull TextView tvTitle, @NonNull TextView tvWhy,
      @NonNull TextView tvWhyContent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvConfirmInvite = tvConfirmInvite;
    this.tvContent = tvContent;
    this.tvNotInvite = tvNotInvite;
    this.tvTitle = tvTitle;
    this.tvWhy = tvWhy;
    this.tvWhyContent = tvWhyContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that bind received, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static CVpDialogManagerInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogManagerInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching still lets the parent supply layout params, and the call
    // returns the inflated root rather than the parent, which is what bind needs. The root is
    // attached by hand below.
    View root = inflater.inflate(R.layout.c_vp_dialog_manager_invite, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogManagerInviteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so id
    // must be assigned before every lookup.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_confirm_invite;
      TextView tvConfirmInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmInvite == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_not_invite;
      TextView tvNotInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvNotInvite == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_why;
      TextView tvWhy = ViewBindings.findChildViewById(rootView, id);
      if (tvWhy == null) {
        break missingId;
      }

      id = R.id.tv_why_content;
      TextView tvWhyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWhyContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a RelativeLayout.
      return new CVpDialogManagerInviteBinding((RelativeLayout) rootView, ivArrow,
          tvConfirmInvite, tvContent, tvNotInvite, tvTitle, tvWhy, tvWhyContent);
    }
    // Example: with the first four views found and tv_title absent, id is R.id.tv_title here, and
    // the message ends with the name in package:id/tv_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

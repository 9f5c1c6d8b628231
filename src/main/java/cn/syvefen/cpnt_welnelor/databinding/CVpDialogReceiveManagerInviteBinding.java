/*
 * Binds the c_vp_dialog_receive_manager_invite layout, whose root is a RelativeLayout holding a
 * tip container and six text views. inflate creates the tree and calls bind. bind finds each child
 * in a fixed order and reuses the root itself for rootLayout instead of searching for it. The
 * result exposes the root twice: privately as rootView for getRoot, and publicly as rootLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogReceiveManagerInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTip;

  /**
   * Same object as rootView; bind never looks this one up, because the child search does not match
   * the root view itself.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvConfirmInvite;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNotInvite;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWhyContent;

  @NonNull
  public final TextView tvWhyTitle;

  private CVpDialogReceiveManagerInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTip, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvConfirmInvite, @NonNull TextView tvContent, @NonNull TextView tvNotInvite,
      @NonNull TextView tvTitle, @NonNull TextView tvWhyContent, @NonNull TextView tvWhyTitle) {
    this.rootView = rootView;
    this.llTip = llTip;
    this.rootLayout = rootLayout;
    this.tvConfirmInvite = tvConfirmInvite;
    this.tvContent = tvContent;
    this.tvNotInvite = tvNotInvite;
    this.tvTitle = tvTitle;
    this.tvWhyContent = tvWhyContent;
    this.tvWhyTitle = tvWhyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogReceiveManagerInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogReceiveManagerInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_dialog_receive_manager_invite, parent, false);
    // Attaching happens only after inflation with attach false, so a null parent is allowed only
    // when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogReceiveManagerInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than by id, so no missing-id failure is possible for
      // it; a root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_confirm_invite;
      // Lookups run in this fixed order; with ll_tip present and tv_confirm_invite absent, id is
      // left at R.id.tv_confirm_invite and the later views are never searched.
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

      id = R.id.tv_why_content;
      TextView tvWhyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWhyContent == null) {
        break missingId;
      }

      id = R.id.tv_why_title;
      TextView tvWhyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhyTitle == null) {
        break missingId;
      }

      // rootView and rootLayout both receive the same root object, so code holding either can
      // change the same layout.
      return new CVpDialogReceiveManagerInviteBinding((RelativeLayout) rootView, llTip, rootLayout,
          tvConfirmInvite, tvContent, tvNotInvite, tvTitle, tvWhyContent, tvWhyTitle);
    }
    // The resource name gives the layout id in readable package:id/name form, for example
    // "<package>:id/tv_why_title" when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

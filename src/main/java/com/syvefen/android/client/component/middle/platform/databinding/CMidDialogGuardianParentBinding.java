/*
 * Binds the c_mid_dialog_guardian_parent layout: a ConstraintLayout root holding five TextViews,
 * each looked up by id and kept in a public final field. inflate creates the tree and delegates to
 * bind, so both entry points apply the same checks. bind resolves the ids in a fixed order and
 * stops at the first one it cannot find. It reports that id by its resource name in a
 * NullPointerException.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class CMidDialogGuardianParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBlackLine;

  @NonNull
  public final TextView teenagerLimitConfirm;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView teenagerLimitClose;

  @NonNull
  public final TextView teenagerLimitContent;

  @NonNull
  public final TextView teenagerLimitTitle;

  private CMidDialogGuardianParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBlackLine, @NonNull TextView teenagerLimitConfirm,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView teenagerLimitClose,
      @NonNull TextView teenagerLimitContent, @NonNull TextView teenagerLimitTitle) {
    this.rootView = rootView;
    this.bottomBlackLine = bottomBlackLine;
    this.teenagerLimitConfirm = teenagerLimitConfirm;
    this.containerLayout = containerLayout;
    this.teenagerLimitClose = teenagerLimitClose;
    this.teenagerLimitContent = teenagerLimitContent;
    this.teenagerLimitTitle = teenagerLimitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CMidDialogGuardianParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CMidDialogGuardianParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, and the parent only supplies
    // layout params. The addView below therefore needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.c_mid_dialog_guardian_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CMidDialogGuardianParentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path. id always holds
    // the last id tried, so the message names the first missing view. For example, a layout
    // lacking both tv_teenager_limit_content and tv_teenager_limit_title reports only
    // tv_teenager_limit_content.
    missingId: {
      id = R.id.bottom_black_line;
      TextView bottomBlackLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlackLine == null) {
        break missingId;
      }

      // This field is found under the id ll_teenager_limit_confirm, and the view with that id must
      // be a TextView. Otherwise the assignment throws ClassCastException rather than taking the
      // missing-id path.
      id = R.id.ll_teenager_limit_confirm;
      TextView teenagerLimitConfirm = ViewBindings.findChildViewById(rootView, id);
      if (teenagerLimitConfirm == null) {
        break missingId;
      }

      // This is not a lookup: the root becomes containerLayout. A root that is not a
      // ConstraintLayout throws ClassCastException here, but only after the first two ids were
      // found.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.tv_teenager_limit_close;
      TextView teenagerLimitClose = ViewBindings.findChildViewById(rootView, id);
      if (teenagerLimitClose == null) {
        break missingId;
      }

      id = R.id.tv_teenager_limit_content;
      TextView teenagerLimitContent = ViewBindings.findChildViewById(rootView, id);
      if (teenagerLimitContent == null) {
        break missingId;
      }

      id = R.id.tv_teenager_limit_title;
      TextView teenagerLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (teenagerLimitTitle == null) {
        break missingId;
      }

      return new CMidDialogGuardianParentBinding((ConstraintLayout) rootView, bottomBlackLine,
          teenagerLimitConfirm, containerLayout, teenagerLimitClose, teenagerLimitContent,
          teenagerLimitTitle);
    }
    // This point is reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the c_mid_dialog_teenager_limit layout: a ConstraintLayout root with four TextViews, each
 * exposed as a public final field. The inflate overloads build the tree and hand it to bind, so
 * both paths apply the same checks. bind looks the views up by id in a fixed order and builds the
 * binding only when every one is found. On the first failure it throws a NullPointerException with
 * that id's resource name.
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


public final class CMidDialogTeenagerLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private CMidDialogTeenagerLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView teenagerLimitConfirm, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView teenagerLimitClose, @NonNull TextView teenagerLimitContent,
      @NonNull TextView teenagerLimitTitle) {
    this.rootView = rootView;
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
  public static CMidDialogTeenagerLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CMidDialogTeenagerLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachment is left to addView below.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.c_mid_dialog_teenager_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CMidDialogTeenagerLimitBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup and left unchanged on a break. As a result, the
    // exception after the block always names the first id in this sequence whose view is missing.
    missingId: {
      // The confirm field is found under ll_teenager_limit_confirm and must be a TextView in the
      // layout. Any other view class throws ClassCastException on assignment.
      id = R.id.ll_teenager_limit_confirm;
      TextView teenagerLimitConfirm = ViewBindings.findChildViewById(rootView, id);
      if (teenagerLimitConfirm == null) {
        break missingId;
      }

      // The root becomes containerLayout, so containerLayout and getRoot return the same view. A
      // root that is not a ConstraintLayout throws ClassCastException here, after the confirm
      // lookup has already succeeded.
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

      return new CMidDialogTeenagerLimitBinding((ConstraintLayout) rootView, teenagerLimitConfirm,
          containerLayout, teenagerLimitClose, teenagerLimitContent, teenagerLimitTitle);
    }
    // getResourceName converts the failed numeric id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

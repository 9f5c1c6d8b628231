/*
 * Binds the c_sq_activity_friendly_comment_agreement layout, whose root is a RelativeLayout, to
 * typed fields for an input field, close button, several layouts and text views. Ten ids are
 * looked up under the root; layoutRoot is the root view itself rather than a searched child.
 * inflate builds the tree and defers to bind, which fails on the first missing id with its
 * resource name. On success every field is non-null, and rootView and layoutRoot refer to the same
 * object.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class CSqActivityFriendlyCommentAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutInput;

  /**
   * Identical to the private rootView; both are filled from the view handed to bind.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOneKeyInput;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root twice, once as rootView and once as layoutRoot, and callers should pass the
   * same object for both.
   */
  private CSqActivityFriendlyCommentAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etInput, @NonNull ImageView ivClose, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutInput, @NonNull RelativeLayout layoutRoot,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView tvAgreement,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvOneKeyInput,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.layoutBottom = layoutBottom;
    this.layoutInput = layoutInput;
    this.layoutRoot = layoutRoot;
    this.layoutTitle = layoutTitle;
    this.tvAgreement = tvAgreement;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvOneKeyInput = tvOneKeyInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqActivityFriendlyCommentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqActivityFriendlyCommentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned root is the layout's own view and can be
    // cast in bind; attaching follows only on request.
    View root = inflater.inflate(R.layout.c_sq_activity_friendly_comment_agreement, parent, false);
    if (attachToParent) {
      // attachToParent true demands a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqActivityFriendlyCommentAgreementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Typed lookup: a view under et_input that is not an EditText throws ClassCastException
      // rather than reporting it missing.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_input;
      RelativeLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      // layoutRoot is taken from the root view itself, not searched for, since findChildViewById
      // only looks below the root. It can never be reported missing, and a root that is not a
      // RelativeLayout throws ClassCastException here, before layout_title is checked.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_one_key_input;
      TextView tvOneKeyInput = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyInput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the root field, so getRoot() and layoutRoot return the same
      // view.
      return new CSqActivityFriendlyCommentAgreementBinding((RelativeLayout) rootView, etInput,
          ivClose, layoutBottom, layoutInput, layoutRoot, layoutTitle, tvAgreement, tvConfirm,
          tvContent, tvOneKeyInput, tvTitle);
    }
    // If, say, tv_confirm is the first absent id, the checks for et_input through tv_agreement
    // pass and the message carries tv_confirm's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_swtich_env_quickly layout, a ConstraintLayout root with four TextViews, so
 * callers reach them through fields. The inflate overloads inflate the tree unattached and pass
 * its root to bind. bind finds each TextView by id, in field order, and throws a
 * NullPointerException naming the first missing id.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class DialogSwtichEnvQuicklyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGray;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTitle;

  private DialogSwtichEnvQuicklyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGray, @NonNull TextView tvOnline, @NonNull TextView tvTest,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvGray = tvGray;
    this.tvOnline = tvOnline;
    this.tvTest = tvTest;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwtichEnvQuicklyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes get no parent layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwtichEnvQuicklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent.
    // Attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_swtich_env_quickly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwtichEnvQuicklyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_gray;
      TextView tvGray = ViewBindings.findChildViewById(rootView, id);
      if (tvGray == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // Checked last, so if tv_title and an earlier id are both absent, the message names the
      // earlier one.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSwtichEnvQuicklyBinding((ConstraintLayout) rootView, tvGray, tvOnline,
          tvTest, tvTitle);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

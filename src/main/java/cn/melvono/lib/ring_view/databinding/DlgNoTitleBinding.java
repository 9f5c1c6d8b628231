/*
 * View binding for a dialog layout with a LinearLayout root and three TextViews: left, message and
 * right. Its IDs are the dlg_with_title_ ones that DlgWithTitleBinding also uses, minus the title.
 * inflate and bind work as in the other bindings: inflate detached, attach on request, then look
 * up each child.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.R;

public final class DlgNoTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView rightText;

  private DlgNoTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView leftText,
      @NonNull TextView msgText, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.msgText = msgText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with neither a parent nor attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dlg_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgNoTitleBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run left, message, right; the first null result stops the search and its ID is
    // reported.
    missingId: {
      id = R.id.dlg_with_title_left;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.dlg_with_title_msg;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.dlg_with_title_right;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DlgNoTitleBinding((LinearLayout) rootView, leftText, msgText, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for a dialog layout with a LinearLayout root holding left, message, right and title
 * TextViews. It shares the left, message and right IDs with DlgNoTitleBinding and adds
 * dlg_with_title_title. The inflate overloads create the root detached, attach it only when asked,
 * and pass it to bind, which resolves the four views in that order.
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

public final class DlgWithTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  private DlgWithTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView leftText,
      @NonNull TextView msgText, @NonNull TextView rightText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.msgText = msgText;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the root lacks container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the inflated root rather than parent, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.dlg_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgWithTitleBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; any null result breaks out with id still set, and the
    // title is checked last, so it is reported only if the other three are present.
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

      id = R.id.dlg_with_title_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DlgWithTitleBinding((LinearLayout) rootView, leftText, msgText, rightText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_low_score_market layout to its RelativeLayout root and three text views.
 * inflate passes the new root to bind, which finds later_handler, send_feedback and title in that
 * order. It throws a NullPointerException naming the first one missing, so a returned binding
 * never holds a null view.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.android.client.component.middle.platform.R;

public final class DialogLowScoreMarketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names differ from the ids: laterHandlerText is later_handler, sendFeedbackText is
   * send_feedback, titleText is title.
   */
  @NonNull
  public final TextView laterHandlerText;

  @NonNull
  public final TextView sendFeedbackText;

  @NonNull
  public final TextView titleText;

  private DialogLowScoreMarketBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView laterHandlerText, @NonNull TextView sendFeedbackText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.laterHandlerText = laterHandlerText;
    this.sendFeedbackText = sendFeedbackText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLowScoreMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLowScoreMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching, when asked for, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_low_score_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLowScoreMarketBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.later_handler;
      TextView laterHandlerText = ViewBindings.findChildViewById(rootView, id);
      if (laterHandlerText == null) {
        break missingId;
      }

      id = R.id.send_feedback;
      TextView sendFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackText == null) {
        break missingId;
      }

      // This id is plain title, unlike the tv_title used by the other dialogs here.
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogLowScoreMarketBinding((RelativeLayout) rootView, laterHandlerText,
          sendFeedbackText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

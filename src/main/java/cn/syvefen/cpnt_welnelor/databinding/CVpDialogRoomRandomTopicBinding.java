/*
 * Binds the c_vp_dialog_room_random_topic layout, exposing its three text actions, a title, a
 * RecyclerView of topics and a touch area, all required. Callers inflate through either inflate
 * method, or wrap an existing tree with bind. Both paths end in bind, which throws if any view is
 * missing.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogRoomRandomTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView randomBtnText;

  @NonNull
  public final RecyclerView topicList;

  /**
   * Declared as plain View, so the layout may use any view class for touch_close.
   */
  @NonNull
  public final View touchClose;

  @NonNull
  public final TextView titleText;

  private CVpDialogRoomRandomTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeText, @NonNull TextView confirmText, @NonNull TextView randomBtnText,
      @NonNull RecyclerView topicList, @NonNull View touchClose, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.confirmText = confirmText;
    this.randomBtnText = randomBtnText;
    this.topicList = topicList;
    this.touchClose = touchClose;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogRoomRandomTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogRoomRandomTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, so bind receives the layout root. A true attachToParent
    // then triggers addView on parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.c_vp_dialog_room_random_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogRoomRandomTopicBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.closeTopic;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.confirmTopic;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.randomBtn;
      TextView randomBtnText = ViewBindings.findChildViewById(rootView, id);
      if (randomBtnText == null) {
        break missingId;
      }

      id = R.id.topicList;
      RecyclerView topicList = ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }

      id = R.id.touch_close;
      View touchClose = ViewBindings.findChildViewById(rootView, id);
      if (touchClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all six lookups, so a root of another type passes
      // them and then throws ClassCastException.
      return new CVpDialogRoomRandomTopicBinding((ConstraintLayout) rootView, closeText,
          confirmText, randomBtnText, topicList, touchClose, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the c_vp_dialog_push_guest_seat layout so callers can
 * reach them without their own id lookups. Either inflate overload builds the view tree from that
 * layout and passes its root to bind. bind looks up each required child by id in a fixed order,
 * then either returns an instance wrapping all of them or throws, naming the first id it could not
 * find. Fields are final, so an instance always points into the one tree whose root getRoot
 * returns.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogPushGuestSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View space;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View touchClose;

  @NonNull
  public final TouchSlideLinearLayout tslLayout;

  @NonNull
  public final TextView tvChaDui;

  /**
   * Private so that every instance comes through bind, which has already checked each argument for
   * null.
   */
  private CVpDialogPushGuestSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull View space, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull View touchClose, @NonNull TouchSlideLinearLayout tslLayout,
      @NonNull TextView tvChaDui) {
    this.rootView = rootView;
    this.container = container;
    this.space = space;
    this.subtitle = subtitle;
    this.title = title;
    this.touchClose = touchClose;
    this.tslLayout = tslLayout;
    this.tvChaDui = tvChaDui;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogPushGuestSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container until something adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogPushGuestSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from that parent while leaving attaching to the check below. A true attachToParent therefore
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.c_vp_dialog_push_guest_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogPushGuestSeatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.touch_close;
      View touchClose = ViewBindings.findChildViewById(rootView, id);
      if (touchClose == null) {
        break missingId;
      }

      id = R.id.tslLayout;
      TouchSlideLinearLayout tslLayout = ViewBindings.findChildViewById(rootView, id);
      if (tslLayout == null) {
        break missingId;
      }

      id = R.id.tvChaDui;
      TextView tvChaDui = ViewBindings.findChildViewById(rootView, id);
      if (tvChaDui == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all seven children were found.
      return new CVpDialogPushGuestSeatBinding((ConstraintLayout) rootView, container, space,
          subtitle, title, touchClose, tslLayout, tvChaDui);
    }
    // getResourceName yields the full package:type/entry form. If touch_close is the first miss,
    // the message ends with "<package>:id/touch_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

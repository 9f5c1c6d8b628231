/*
 * Binds the position-card layout's root FrameLayout and its five named children to fields, using
 * the same inflate-then-bind path as the other bindings here. bind finds the five children in
 * order and throws with the first missing one's resource name. It then takes rootFrame straight
 * from rootView instead of searching for it.
 */
package cn.melvono.lib.ring_view.databinding;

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

import cn.melvono.lib.ring_view.R;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;

public final class ViewPostionCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final RingAvatarView otherAvatar;

  @NonNull
  public final ConstraintLayout otherInfo;

  @NonNull
  public final TextView tvDis;

  @NonNull
  public final TextView tvOtherAgeInfo;

  @NonNull
  public final TextView tvOtherTimeInfo;

  /**
   * Holds the same object as rootLayout, since bind passes rootView for both; unlike rootLayout,
   * it is public.
   */
  @NonNull
  public final FrameLayout rootFrame;

  private ViewPostionCardBinding(@NonNull FrameLayout rootLayout,
      @NonNull RingAvatarView otherAvatar, @NonNull ConstraintLayout otherInfo,
      @NonNull TextView tvDis, @NonNull TextView tvOtherAgeInfo, @NonNull TextView tvOtherTimeInfo,
      @NonNull FrameLayout rootFrame) {
    this.rootLayout = rootLayout;
    this.otherAvatar = otherAvatar;
    this.otherInfo = otherInfo;
    this.tvDis = tvDis;
    this.tvOtherAgeInfo = tvOtherAgeInfo;
    this.tvOtherTimeInfo = tvOtherTimeInfo;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewPostionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the new root; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_postion_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostionCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.other_avatar;
      RingAvatarView otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.other_info;
      ConstraintLayout otherInfo = ViewBindings.findChildViewById(rootView, id);
      if (otherInfo == null) {
        break missingId;
      }

      id = R.id.tv_dis;
      TextView tvDis = ViewBindings.findChildViewById(rootView, id);
      if (tvDis == null) {
        break missingId;
      }

      id = R.id.tv_other_age_info;
      TextView tvOtherAgeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAgeInfo == null) {
        break missingId;
      }

      id = R.id.tv_other_time_info;
      TextView tvOtherTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTimeInfo == null) {
        break missingId;
      }

      // Taken from rootView itself rather than looked up, since findChildViewById never matches
      // the root. The cast throws ClassCastException if the root is not a FrameLayout, before the
      // constructor argument's own cast is reached.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new ViewPostionCardBinding((FrameLayout) rootView, otherAvatar, otherInfo, tvDis,
          tvOtherAgeInfo, tvOtherTimeInfo, rootFrame);
    }
    // Only reached after a break, with id holding the first child id that was not found; rootFrame
    // needs no such check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

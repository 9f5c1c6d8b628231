/*
 * Gives typed access to the five child views of c_vp_layout_heart_beat_pb, under a
 * ConstraintLayout root. The inflate overloads inflate that layout and hand its root to bind, and
 * bind can also be called directly on an existing tree. bind finds every child by id before
 * building the object, and otherwise throws with the first missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.widget.heartBeatPbView.HeartBeatThumbView;

public final class CVpLayoutHeartBeatPbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView imgGift;

  /**
   * Typed as HeartBeatThumbView, so the pbThumbView element in the layout must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final HeartBeatThumbView pbThumbView;

  /**
   * Held only as a plain View, so any view type under R.id.pbView passes here.
   */
  @NonNull
  public final View pbView;

  @NonNull
  public final TextView tvGift;

  private CVpLayoutHeartBeatPbBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView imgGift, @NonNull HeartBeatThumbView pbThumbView, @NonNull View pbView,
      @NonNull TextView tvGift) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.imgGift = imgGift;
    this.pbThumbView = pbThumbView;
    this.pbView = pbView;
    this.tvGift = tvGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutHeartBeatPbBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_ attributes are not applied and the returned root is
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutHeartBeatPbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root instead of the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.c_vp_layout_heart_beat_pb, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutHeartBeatPbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findChildViewById searches only below rootView, never rootView itself, and returns null when
    // no descendant carries the id. If rootView is not a ViewGroup, every lookup returns null.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.pbThumbView;
      HeartBeatThumbView pbThumbView = ViewBindings.findChildViewById(rootView, id);
      if (pbThumbView == null) {
        break missingId;
      }

      id = R.id.pbView;
      View pbView = ViewBindings.findChildViewById(rootView, id);
      if (pbView == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      return new CVpLayoutHeartBeatPbBinding((ConstraintLayout) rootView, bgView, imgGift,
          pbThumbView, pbView, tvGift);
    }
    // For example, if rootView is not a ViewGroup, the first lookup already fails, so the message
    // names bgView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

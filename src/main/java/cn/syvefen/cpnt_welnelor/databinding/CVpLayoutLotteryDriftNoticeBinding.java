/*
 * Binds the c_vp_layout_lottery_drift_notice layout to typed references: an inner background
 * ConstraintLayout, a gift ImageView, an action TextView and a MarqueeTextView, with the
 * ConstraintLayout root also exposed as container. inflate creates the tree and passes its root to
 * bind. bind resolves four children in order, casts the root for container, and constructs the
 * holder only when everything is present. A missing child produces a NullPointerException that
 * carries that child's resource name.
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
import cn.syvefen.cpnt_welnelor.widget.MarqueeTextView;

public final class CVpLayoutLotteryDriftNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBgContainer;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final MarqueeTextView tvLotteryContent;

  private CVpLayoutLotteryDriftNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBgContainer, @NonNull ImageView ivGift,
      @NonNull ConstraintLayout container, @NonNull TextView tvAction,
      @NonNull MarqueeTextView tvLotteryContent) {
    this.rootView = rootView;
    this.clBgContainer = clBgContainer;
    this.ivGift = ivGift;
    this.container = container;
    this.tvAction = tvAction;
    this.tvLotteryContent = tvLotteryContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutLotteryDriftNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutLotteryDriftNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root; attachToParent set to true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.c_vp_layout_lottery_drift_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutLotteryDriftNoticeBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error below.
    int id;
    missingId: {
      // clBgContainer is a child looked up by id, distinct from container, which is the root
      // itself.
      id = R.id.clBgContainer;
      ConstraintLayout clBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBgContainer == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because findChildViewById does not examine the root;
      // a non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvLotteryContent;
      // The view under this id must be a MarqueeTextView; a plain TextView here would fail the
      // cast on assignment.
      MarqueeTextView tvLotteryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryContent == null) {
        break missingId;
      }

      // rootView and container receive the same ConstraintLayout instance.
      return new CVpLayoutLotteryDriftNoticeBinding((ConstraintLayout) rootView, clBgContainer,
          ivGift, container, tvAction, tvLotteryContent);
    }
    // If tvAction is missing, the lookups stop there and the message names
    // "<package>:id/tvAction".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of one inflated layout, rooted at a ConstraintLayout, to typed public fields.
 * The inflate overloads build the view tree and pass its root to bind. bind finds five children by
 * id and stops at the first missing one with a NullPointerException naming it. The rootLayout
 * field is not looked up: it is the root itself cast to ConstraintLayout, so rootLayout and
 * getRoot() return the same object.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpKtvMatchToolAwardsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alphaLayout;

  @NonNull
  public final RingAvatarView avatarView;

  @NonNull
  public final LottieAnimationView lottieGiftView;

  /**
   * Holds the root view, not a separate child, so changes made through it also affect what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvTitle;

  private CVpKtvMatchToolAwardsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alphaLayout, @NonNull RingAvatarView avatarView,
      @NonNull LottieAnimationView lottieGiftView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvSignature, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alphaLayout = alphaLayout;
    this.avatarView = avatarView;
    this.lottieGiftView = lottieGiftView;
    this.rootLayout = rootLayout;
    this.tvSignature = tvSignature;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpKtvMatchToolAwardsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpKtvMatchToolAwardsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; addView attaches the root
    // afterwards only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_ktv_match_tool_awards_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpKtvMatchToolAwardsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks out with id set to it: if tvTitle is missing, the four earlier
    // views are found and the message names tvTitle.
    missingId: {
      id = R.id.alphaLayout;
      ConstraintLayout alphaLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaLayout == null) {
        break missingId;
      }

      id = R.id.avatarView;
      RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.lottieGiftView;
      LottieAnimationView lottieGiftView = ViewBindings.findChildViewById(rootView, id);
      if (lottieGiftView == null) {
        break missingId;
      }

      // No lookup is made for the root, so id keeps R.id.lottieGiftView here; the next lookup
      // overwrites it before any break, so an error never names the wrong view.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvSignature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CVpKtvMatchToolAwardsViewBinding((ConstraintLayout) rootView, alphaLayout,
          avatarView, lottieGiftView, rootLayout, tvSignature, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

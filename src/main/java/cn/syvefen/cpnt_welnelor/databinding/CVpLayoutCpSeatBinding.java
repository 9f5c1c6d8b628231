/*
 * Binds a seat layout whose ConstraintLayout root is exposed both through getRoot and as seatRoot,
 * alongside a RelativeLayout holding a Lottie animation and a count label, two more TextViews and
 * a FrameLayout. inflate builds the tree and hands it to bind. bind casts the root first, then
 * looks up six required ids in order and throws on the first one missing.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpLayoutCpSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout llLikeContainer;

  @NonNull
  public final LottieAnimationView lottieLike;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvSeatDesc;

  @NonNull
  public final TextView tvSeatTitle;

  /**
   * Same object as rootView; it is taken by casting the root, not by an id lookup, so it can never
   * be missing.
   */
  @NonNull
  public final ConstraintLayout seatRoot;

  @NonNull
  public final FrameLayout userContainer;

  /**
   * Private; reached only from bind once all six looked-up views are non-null.
   */
  private CVpLayoutCpSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout llLikeContainer, @NonNull LottieAnimationView lottieLike,
      @NonNull TextView tvLikeCount, @NonNull TextView tvSeatDesc, @NonNull TextView tvSeatTitle,
      @NonNull ConstraintLayout seatRoot, @NonNull FrameLayout userContainer) {
    this.rootView = rootView;
    this.llLikeContainer = llLikeContainer;
    this.lottieLike = lottieLike;
    this.tvLikeCount = tvLikeCount;
    this.tvSeatDesc = tvSeatDesc;
    this.tvSeatTitle = tvSeatTitle;
    this.seatRoot = seatRoot;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutCpSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutCpSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; a true attachToParent then adds the root itself and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_layout_cp_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutCpSeatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing id is reported; the cast cannot trigger the break.
      ConstraintLayout seatRoot = (ConstraintLayout) rootView;

      // Lookup order decides the message: with lottieLike and userContainer both absent, the
      // exception names lottieLike.
      id = R.id.llLikeContainer;
      RelativeLayout llLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLikeContainer == null) {
        break missingId;
      }

      id = R.id.lottieLike;
      LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, id);
      if (lottieLike == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvSeatDesc;
      TextView tvSeatDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatDesc == null) {
        break missingId;
      }

      id = R.id.tvSeatTitle;
      TextView tvSeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatTitle == null) {
        break missingId;
      }

      id = R.id.userContainer;
      FrameLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      return new CVpLayoutCpSeatBinding((ConstraintLayout) rootView, llLikeContainer, lottieLike,
          tvLikeCount, tvSeatDesc, tvSeatTitle, seatRoot, userContainer);
    }
    // Converts the last assigned id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

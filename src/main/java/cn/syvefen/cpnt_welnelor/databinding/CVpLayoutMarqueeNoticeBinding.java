/*
 * Binds the c_vp_layout_marquee_notice layout, a ConstraintLayout root holding an ImageView and a
 * MarqueeTextView, to typed fields. inflate creates the root and hands it to bind. bind resolves
 * ivHorn and then tvMarquee, and it throws with the resource name of whichever one is missing
 * first.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.MarqueeTextView;

public final class CVpLayoutMarqueeNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHorn;

  @NonNull
  public final MarqueeTextView tvMarquee;

  private CVpLayoutMarqueeNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHorn, @NonNull MarqueeTextView tvMarquee) {
    this.rootView = rootView;
    this.ivHorn = ivHorn;
    this.tvMarquee = tvMarquee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutMarqueeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutMarqueeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root; attaching is done manually and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_layout_marquee_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutMarqueeNoticeBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivHorn;
      // A null result means no descendant of the root carries this id, which triggers the break
      // with id set to R.id.ivHorn.
      ImageView ivHorn = ViewBindings.findChildViewById(rootView, id);
      if (ivHorn == null) {
        break missingId;
      }

      id = R.id.tvMarquee;
      // The view found must be a MarqueeTextView; another class under this id throws
      // ClassCastException on assignment.
      MarqueeTextView tvMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvMarquee == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type throws ClassCastException.
      return new CVpLayoutMarqueeNoticeBinding((ConstraintLayout) rootView, ivHorn, tvMarquee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

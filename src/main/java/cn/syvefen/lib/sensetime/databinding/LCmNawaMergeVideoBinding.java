/*
 * Wraps the inflated video merge screen layout so its navigation bar, background, snapshot image,
 * progress bar and progress label can be reached through typed fields. inflate builds the tree
 * from the layout resource, optionally adds it to a parent, and passes the root to bind. bind
 * looks up five child ids in order, and the root doubles as flRoot. The root must be a
 * ConstraintLayout, and the first missing child stops binding with an exception naming it.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

public final class LCmNawaMergeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final CommonNavigateBar cnbTitle;

  /**
   * This is the root view itself, held under a second name. It is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout flRoot;

  @NonNull
  public final MateImageView mivBg;

  @NonNull
  public final ProgressBar pbPercent;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final MateImageView renderSnapshot;

  private LCmNawaMergeVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull CommonNavigateBar cnbTitle, @NonNull ConstraintLayout flRoot,
      @NonNull MateImageView mivBg, @NonNull ProgressBar pbPercent,
      @NonNull TextView progressText, @NonNull MateImageView renderSnapshot) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cnbTitle = cnbTitle;
    this.flRoot = flRoot;
    this.mivBg = mivBg;
    this.pbPercent = pbPercent;
    this.progressText = progressText;
    this.renderSnapshot = renderSnapshot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmNawaMergeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmNawaMergeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is not attached by the inflater. It is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.l_cm_nawa_merge_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmNawaMergeVideoBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each null result breaks out with id set to the failing lookup. For example, a layout lacking
    // pbPercent and progressText reports only pbPercent, since that lookup comes first.
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cnbTitle;
      CommonNavigateBar cnbTitle = ViewBindings.findChildViewById(rootView, id);
      if (cnbTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step never reaches the missing-view path.
      // A root of another class throws ClassCastException.
      ConstraintLayout flRoot = (ConstraintLayout) rootView;

      id = R.id.mivBg;
      MateImageView mivBg = ViewBindings.findChildViewById(rootView, id);
      if (mivBg == null) {
        break missingId;
      }

      id = R.id.pbPercent;
      ProgressBar pbPercent = ViewBindings.findChildViewById(rootView, id);
      if (pbPercent == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.renderSnapshot;
      // renderSnapshot and mivBg share the same class but use different ids, so each is checked
      // separately.
      MateImageView renderSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (renderSnapshot == null) {
        break missingId;
      }

      return new LCmNawaMergeVideoBinding((ConstraintLayout) rootView, bottomView, cnbTitle, flRoot,
          mivBg, pbPercent, progressText, renderSnapshot);
    }
    // The failing id is converted to its resource name so the NullPointerException message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references into the medal wall dialog layout under a ConstraintLayout root: two
 * RecyclerViews with their Groups and header TextViews, three plain Views, and five TextViews in
 * all. inflate creates the layout and hands it to bind, and bind can also be called on a root
 * inflated elsewhere. bind fetches twelve children by id in a fixed order. The layout field is not
 * a child: it is the root itself, so layout and getRoot return the same object.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogMedalWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View darkMargin;

  @NonNull
  public final View divider;

  @NonNull
  public final Group groupDark;

  @NonNull
  public final Group groupLight;

  /**
   * Same object as rootView, taken from the root by a cast rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView rvDarkMedal;

  @NonNull
  public final RecyclerView rvLightMedal;

  @NonNull
  public final View touchClose;

  @NonNull
  public final TextView tvDark;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvLightCount;

  @NonNull
  public final TextView tvLightTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and bind is its only caller, so every argument has already been null-checked.
   */
  private CVpDialogMedalWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull View darkMargin, @NonNull View divider, @NonNull Group groupDark,
      @NonNull Group groupLight, @NonNull ConstraintLayout layout,
      @NonNull RecyclerView rvDarkMedal, @NonNull RecyclerView rvLightMedal,
      @NonNull View touchClose, @NonNull TextView tvDark, @NonNull TextView tvLight,
      @NonNull TextView tvLightCount, @NonNull TextView tvLightTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.darkMargin = darkMargin;
    this.divider = divider;
    this.groupDark = groupDark;
    this.groupLight = groupLight;
    this.layout = layout;
    this.rvDarkMedal = rvDarkMedal;
    this.rvLightMedal = rvLightMedal;
    this.touchClose = touchClose;
    this.tvDark = tvDark;
    this.tvLight = tvLight;
    this.tvLightCount = tvLightCount;
    this.tvLightTip = tvLightTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of the parent. The optional
    // attach follows.
    View root = inflater.inflate(R.layout.c_vp_dialog_medal_wall, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogMedalWallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break leaves id on the view that was not found, and the error path after the block
    // reads it.
    missingId: {
      id = R.id.darkMargin;
      View darkMargin = ViewBindings.findChildViewById(rootView, id);
      if (darkMargin == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.groupDark;
      Group groupDark = ViewBindings.findChildViewById(rootView, id);
      if (groupDark == null) {
        break missingId;
      }

      id = R.id.groupLight;
      Group groupLight = ViewBindings.findChildViewById(rootView, id);
      if (groupLight == null) {
        break missingId;
      }

      // Because layout is a cast and not a lookup, it can never be the reported missing id. If the
      // root is not a ConstraintLayout, this throws ClassCastException before the remaining
      // lookups run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rvDarkMedal;
      RecyclerView rvDarkMedal = ViewBindings.findChildViewById(rootView, id);
      if (rvDarkMedal == null) {
        break missingId;
      }

      id = R.id.rvLightMedal;
      RecyclerView rvLightMedal = ViewBindings.findChildViewById(rootView, id);
      if (rvLightMedal == null) {
        break missingId;
      }

      // Looked up by R.id.touch_close. A layout that names this view differently fails at this
      // step.
      id = R.id.touch_close;
      View touchClose = ViewBindings.findChildViewById(rootView, id);
      if (touchClose == null) {
        break missingId;
      }

      id = R.id.tvDark;
      TextView tvDark = ViewBindings.findChildViewById(rootView, id);
      if (tvDark == null) {
        break missingId;
      }

      id = R.id.tvLight;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tvLightCount;
      TextView tvLightCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLightCount == null) {
        break missingId;
      }

      id = R.id.tvLightTip;
      TextView tvLightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTip == null) {
        break missingId;
      }

      // The title uses R.id.tv_title, while the other lookups here use camelCase ids. The exact
      // name must match the layout.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time here, so the same object is passed as both rootView and
      // layout.
      return new CVpDialogMedalWallBinding((ConstraintLayout) rootView, darkMargin, divider,
          groupDark, groupLight, layout, rvDarkMedal, rvLightMedal, touchClose, tvDark, tvLight,
          tvLightCount, tvLightTip, tvTitle);
    }
    // Example: if only tvLightTip is absent, the ten earlier lookups succeed, tv_title is never
    // checked, id ends as R.id.tvLightTip, and the message ends with id/tvLightTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

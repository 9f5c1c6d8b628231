/*
 * Holds typed references to the bottom sheet dialog layout: a LinearLayout root and nine required
 * children, namely a content frame, a title row, left and right text and image buttons, title and
 * subtitle texts, and an indicator view. Both inflate overloads load the layout and end in bind,
 * and callers holding an already inflated root can call bind directly. bind looks up every child
 * below the root in a fixed order. It either returns a binding with every field set or throws
 * naming the first id it could not find, so a returned binding never holds a null view.
 */
package cn.syvefen.lib.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.widget.R;

public final class WidgetBottomSheetDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot, which is what callers add to a
   * window or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final ImageView leftImageButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final ImageView rightImageButton;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vIndicate;

  /**
   * Private so that every instance comes from bind, which has already checked that each view
   * exists.
   */
  private WidgetBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull LinearLayout titleLayout,
      @NonNull TextView leftButton, @NonNull ImageView leftImageButton,
      @NonNull TextView rightButton, @NonNull ImageView rightImageButton,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull View vIndicate) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
    this.leftButton = leftButton;
    this.leftImageButton = leftImageButton;
    this.rightButton = rightButton;
    this.rightImageButton = rightImageButton;
    this.subTitle = subTitle;
    this.title = title;
    this.vIndicate = vIndicate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build the root's layout params from, so
    // the root's layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done in the next step so that the inflater returns the layout root for bind, not the parent
    // it would return when attaching itself.
    View root = inflater.inflate(R.layout.widget_bottom_sheet_dialog, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.flContent;
      // findChildViewById searches the root's descendants but not the root itself.
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if both flContent and tvTitle are missing, the error
      // reports flContent.
      id = R.id.flTitleView;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvLeftButton;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.tvLeftImageButton;
      ImageView leftImageButton = ViewBindings.findChildViewById(rootView, id);
      if (leftImageButton == null) {
        break missingId;
      }

      id = R.id.tvRightButton;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tvRightImageButton;
      ImageView rightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rightImageButton == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vIndicate;
      View vIndicate = ViewBindings.findChildViewById(rootView, id);
      if (vIndicate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new WidgetBottomSheetDialogBinding((LinearLayout) rootView, contentLayout, titleLayout,
          leftButton, leftImageButton, rightButton, rightImageButton, subTitle, title, vIndicate);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout that lacks a view fails at once instead of at its first
    // use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

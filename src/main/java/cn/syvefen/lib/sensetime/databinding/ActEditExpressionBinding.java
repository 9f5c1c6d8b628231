/*
 * Binds the act_edit_expression layout to typed fields for its image, text and layout views.
 * inflate builds the view tree and passes it to bind, which looks up ten required children by ID
 * in turn and builds the binding from them and the ConstraintLayout root. rootLayout is not looked
 * up: it is the root view itself, so it refers to the same object as getRoot(). If any child
 * lookup returns null, bind stops and throws a NullPointerException that names the missing
 * resource, so a layout lacking any of these IDs cannot produce a binding.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class ActEditExpressionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView downloadToCol;

  @NonNull
  public final EditText etGifAddText;

  @NonNull
  public final FrameLayout flGray;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final RelativeLayout gifLayout;

  /**
   * Holds the same object as rootView, taken from the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGifAddText;

  private ActEditExpressionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView downloadToCol,
      @NonNull EditText etGifAddText, @NonNull FrameLayout flGray, @NonNull ImageView gif,
      @NonNull RelativeLayout gifLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout topLayout, @NonNull TextView tvConfirm, @NonNull TextView tvGifAddText) {
    this.rootView = rootView;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.downloadToCol = downloadToCol;
    this.etGifAddText = etGifAddText;
    this.flGray = flGray;
    this.gif = gif;
    this.gifLayout = gifLayout;
    this.rootLayout = rootLayout;
    this.topLayout = topLayout;
    this.tvConfirm = tvConfirm;
    this.tvGifAddText = tvGifAddText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEditExpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEditExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done manually below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_edit_expression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEditExpressionBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after a break report exactly which view was
    // missing.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.download_to_col;
      TextView downloadToCol = ViewBindings.findChildViewById(rootView, id);
      if (downloadToCol == null) {
        break missingId;
      }

      id = R.id.etGifAddText;
      EditText etGifAddText = ViewBindings.findChildViewById(rootView, id);
      if (etGifAddText == null) {
        break missingId;
      }

      id = R.id.flGray;
      FrameLayout flGray = ViewBindings.findChildViewById(rootView, id);
      if (flGray == null) {
        break missingId;
      }

      id = R.id.gif;
      ImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.gifLayout;
      RelativeLayout gifLayout = ViewBindings.findChildViewById(rootView, id);
      if (gifLayout == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id is left unchanged and this step cannot cause a
      // break.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.topLayout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvGifAddText;
      TextView tvGifAddText = ViewBindings.findChildViewById(rootView, id);
      if (tvGifAddText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root must be a ConstraintLayout for the
      // casts to pass.
      return new ActEditExpressionBinding((ConstraintLayout) rootView, back, bottomLayout,
          downloadToCol, etGifAddText, flGray, gif, gifLayout, rootLayout, topLayout, tvConfirm,
          tvGifAddText);
    }
    // Turns the numeric ID of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

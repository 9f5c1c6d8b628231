/*
 * Holds the views of c_vp_layout_ktv_audio_record under a ConstraintLayout root. inflate inflates
 * the layout and calls bind, or callers bind an existing tree. bind looks up six children by id in
 * order and throws, naming the first one missing. The container field is the root view itself
 * rather than a looked-up child, so it and getRoot return the same object.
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

public final class CVpLayoutKtvAudioRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ImageView iconRecord;

  /**
   * Typed as a plain View, so iconRecording may be any view class in the layout.
   */
  @NonNull
  public final View iconRecording;

  /**
   * Same object as rootView, so changes made through it affect the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final View vSplit;

  private CVpLayoutKtvAudioRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconMore, @NonNull ImageView iconRecord, @NonNull View iconRecording,
      @NonNull ConstraintLayout container, @NonNull TextView tvCountDown,
      @NonNull TextView tvRecord, @NonNull View vSplit) {
    this.rootView = rootView;
    this.iconMore = iconMore;
    this.iconRecord = iconRecord;
    this.iconRecording = iconRecording;
    this.container = container;
    this.tvCountDown = tvCountDown;
    this.tvRecord = tvRecord;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutKtvAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutKtvAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent, so bind gets the
    // tree it expects.
    View root = inflater.inflate(R.layout.c_vp_layout_ktv_audio_record, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutKtvAudioRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iconMore;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.iconRecord;
      ImageView iconRecord = ViewBindings.findChildViewById(rootView, id);
      if (iconRecord == null) {
        break missingId;
      }

      id = R.id.iconRecording;
      View iconRecording = ViewBindings.findChildViewById(rootView, id);
      if (iconRecording == null) {
        break missingId;
      }

      // The root is taken as container without a lookup, so it can never reach the missing-view
      // branch. A root that is not a ConstraintLayout throws ClassCastException here, after the
      // first three children were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container.
      return new CVpLayoutKtvAudioRecordBinding((ConstraintLayout) rootView, iconMore, iconRecord,
          iconRecording, container, tvCountDown, tvRecord, vSplit);
    }
    // id holds the last id assigned before the break; for example, it is R.id.tvCountDown if that
    // lookup returned null while the three before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

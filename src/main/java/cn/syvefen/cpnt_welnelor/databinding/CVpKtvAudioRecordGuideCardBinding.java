/*
 * Binds a layout whose root is a FrameLayout to its single required ImageView. The inflate
 * overloads create the view and pass it to bind, which looks up the image by id. bind throws a
 * NullPointerException naming the resource if the image is absent. It also casts the root to
 * FrameLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpKtvAudioRecordGuideCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backGroundView;

  private CVpKtvAudioRecordGuideCardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backGroundView) {
    this.rootView = rootView;
    this.backGroundView = backGroundView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpKtvAudioRecordGuideCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpKtvAudioRecordGuideCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; the view is attached by the addView just below
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_ktv_audio_record_guide_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpKtvAudioRecordGuideCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.backGroundView;
      ImageView backGroundView = ViewBindings.findChildViewById(rootView, id);
      if (backGroundView == null) {
        break missingId;
      }

      return new CVpKtvAudioRecordGuideCardBinding((FrameLayout) rootView, backGroundView);
    }
    // Reached only through the break, so id still holds the one lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the three text views of the c_vp_dialog_reset_room_topic_warn layout under a
 * RelativeLayout root. inflate builds that tree and passes its root to bind. bind looks up
 * tv_content, tvLater and tvUpdate in that order and returns a binding only if all three exist.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogResetRoomTopicWarnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvUpdate;

  private CVpDialogResetRoomTopicWarnBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvLater, @NonNull TextView tvUpdate) {
    // rootView is kept apart from the public fields and reachable only through getRoot.
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvLater = tvLater;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogResetRoomTopicWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogResetRoomTopicWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since it goes straight to addView.
    View root = inflater.inflate(R.layout.c_vp_dialog_reset_room_topic_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogResetRoomTopicWarnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.tv_content;
      // The lookup searches below rootView, so an id carried by the root element itself would not
      // be found here.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLater;
      TextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      return new CVpDialogResetRoomTopicWarnBinding((RelativeLayout) rootView, tvContent, tvLater,
          tvUpdate);
    }
    // When tvContent and tvLater exist but tvUpdate does not, id still holds R.id.tvUpdate and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

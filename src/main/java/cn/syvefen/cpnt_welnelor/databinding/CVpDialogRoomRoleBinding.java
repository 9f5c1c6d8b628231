/*
 * Binds the c_vp_dialog_room_role layout, whose LinearLayout root holds two nested LinearLayouts,
 * a confirm text and a title, each required. inflate builds the tree, and bind resolves each child
 * by id. bind returns an instance only when all four are found.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogRoomRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final LinearLayout llRoomRole;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  private CVpDialogRoomRoleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRole,
      @NonNull LinearLayout llRoomRole, @NonNull TextView confirmText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.llRole = llRole;
    this.llRoomRole = llRoomRole;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogRoomRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogRoomRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params while
    // still returning the layout root. Attaching follows via addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.c_vp_dialog_room_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogRoomRoleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.ll_role;
      LinearLayout llRole = ViewBindings.findChildViewById(rootView, id);
      if (llRole == null) {
        break missingId;
      }

      id = R.id.ll_room_role;
      LinearLayout llRoomRole = ViewBindings.findChildViewById(rootView, id);
      if (llRoomRole == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CVpDialogRoomRoleBinding((LinearLayout) rootView, llRole, llRoomRole, confirmText,
          titleText);
    }
    // Throws NullPointerException with the resource name, such as one ending in id/tv_confirm,
    // instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the c_vp_dialog_room_play_function layout: a ConstraintLayout root with two divider views,
 * two RecyclerViews and two text views, all required. inflate builds the tree, and bind resolves
 * each child in order. bind then either returns the filled instance or throws for the first absent
 * id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogRoomPlayFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the leftDivider id satisfies the lookup; the
   * same holds for rightDivider.
   */
  @NonNull
  public final View leftDivider;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final RecyclerView allPlayFuncList;

  @NonNull
  public final RecyclerView recentPlayList;

  @NonNull
  public final TextView morePlayFuncText;

  @NonNull
  public final TextView titleText;

  private CVpDialogRoomPlayFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftDivider, @NonNull View rightDivider,
      @NonNull RecyclerView allPlayFuncList, @NonNull RecyclerView recentPlayList,
      @NonNull TextView morePlayFuncText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.allPlayFuncList = allPlayFuncList;
    this.recentPlayList = recentPlayList;
    this.morePlayFuncText = morePlayFuncText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogRoomPlayFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Because no parent is passed, the root's layout_ attributes in the XML are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogRoomPlayFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand instead, so bind always receives the
    // layout root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.c_vp_dialog_room_play_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogRoomPlayFunctionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.leftDivider;
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.rightDivider;
      View rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      id = R.id.rvAllPlayFunc;
      RecyclerView allPlayFuncList = ViewBindings.findChildViewById(rootView, id);
      if (allPlayFuncList == null) {
        break missingId;
      }

      id = R.id.rvRecentPlay;
      RecyclerView recentPlayList = ViewBindings.findChildViewById(rootView, id);
      if (recentPlayList == null) {
        break missingId;
      }

      id = R.id.tvMorePlayFunc;
      TextView morePlayFuncText = ViewBindings.findChildViewById(rootView, id);
      if (morePlayFuncText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CVpDialogRoomPlayFunctionBinding((ConstraintLayout) rootView, leftDivider,
          rightDivider, allPlayFuncList, recentPlayList, morePlayFuncText, titleText);
    }
    // Converts the numeric value held in id into its resource name so the message identifies the
    // view, for example ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

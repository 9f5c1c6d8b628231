/*
 * Holds typed references to the views of the c_vp_dialog_room_more_function layout. Both inflate
 * methods build the view tree and pass its root to bind. bind looks up every required child by id
 * in a fixed order, and either returns a filled instance or throws naming the first id it could
 * not find. The root must be a MaxHeightNestedScrollView, and bind stores that one object both as
 * the root and as scrollView.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.MaxHeightNestedScrollView;

public final class CVpDialogRoomMoreFunctionBinding implements ViewBinding {
  @NonNull
  private final MaxHeightNestedScrollView rootView;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout moreRootLayout;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same view that
   * getRoot returns.
   */
  @NonNull
  public final MaxHeightNestedScrollView scrollView;

  @NonNull
  public final RecyclerView bottomFunctionList;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final RecyclerView topFunctionList;

  @NonNull
  public final TextView gameTagText;

  @NonNull
  public final TextView partyManagerTagText;

  @NonNull
  public final TextView userManagerTagText;

  private CVpDialogRoomMoreFunctionBinding(@NonNull MaxHeightNestedScrollView rootView,
      @NonNull FrameLayout backLayout, @NonNull ImageView backImage,
      @NonNull LinearLayout moreRootLayout, @NonNull MaxHeightNestedScrollView scrollView,
      @NonNull RecyclerView bottomFunctionList, @NonNull RecyclerView gameList,
      @NonNull RecyclerView topFunctionList, @NonNull TextView gameTagText,
      @NonNull TextView partyManagerTagText, @NonNull TextView userManagerTagText) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.backImage = backImage;
    this.moreRootLayout = moreRootLayout;
    this.scrollView = scrollView;
    this.bottomFunctionList = bottomFunctionList;
    this.gameList = gameList;
    this.topFunctionList = topFunctionList;
    this.gameTagText = gameTagText;
    this.partyManagerTagText = partyManagerTagText;
    this.userManagerTagText = userManagerTagText;
  }

  @Override
  @NonNull
  public MaxHeightNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogRoomMoreFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogRoomMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, since inflate would then return the parent instead of the
    // layout root. When attachToParent is true, addView is called on parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.c_vp_dialog_room_more_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogRoomMoreFunctionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // A break skips the return and falls through to the throw below, which is the only way that
    // code is reached.
    missingId: {
      id = R.id.flBack;
      FrameLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.moreRootView;
      LinearLayout moreRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreRootLayout == null) {
        break missingId;
      }

      MaxHeightNestedScrollView scrollView = (MaxHeightNestedScrollView) rootView;

      id = R.id.rvBottomFunction;
      RecyclerView bottomFunctionList = ViewBindings.findChildViewById(rootView, id);
      if (bottomFunctionList == null) {
        break missingId;
      }

      id = R.id.rvGame;
      RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.rvTopFunction;
      RecyclerView topFunctionList = ViewBindings.findChildViewById(rootView, id);
      if (topFunctionList == null) {
        break missingId;
      }

      id = R.id.tvGameTag;
      TextView gameTagText = ViewBindings.findChildViewById(rootView, id);
      if (gameTagText == null) {
        break missingId;
      }

      id = R.id.tvPartyManagerTag;
      TextView partyManagerTagText = ViewBindings.findChildViewById(rootView, id);
      if (partyManagerTagText == null) {
        break missingId;
      }

      id = R.id.tvUserManagerTag;
      TextView userManagerTagText = ViewBindings.findChildViewById(rootView, id);
      if (userManagerTagText == null) {
        break missingId;
      }

      return new CVpDialogRoomMoreFunctionBinding((MaxHeightNestedScrollView) rootView, backLayout,
          backImage, moreRootLayout, scrollView, bottomFunctionList, gameList, topFunctionList,
          gameTagText, partyManagerTagText, userManagerTagText);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/rvGame rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

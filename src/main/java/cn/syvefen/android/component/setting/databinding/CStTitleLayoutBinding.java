/*
 * Gives typed access to the views of the c_st_title_layout layout, whose root is a RelativeLayout.
 * The inflate overloads build the view tree and pass its root to bind. bind looks up each child by
 * id in a fixed order and stops at the first absent one with a NullPointerException naming it. The
 * root is exposed twice, through getRoot and through titleLayout.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout inviteGuideLayout;

  /**
   * Same object as rootView; bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvInviteAll;

  /**
   * Bound from the id tv_invite_all_cancle, whose spelling differs from this field's name.
   */
  @NonNull
  public final TextView tvInviteAllCancel;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ImageView windowArrow;

  private CStTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout inviteGuideLayout, @NonNull RelativeLayout titleLayout,
      @NonNull ImageView titleImage, @NonNull TextView titleText, @NonNull TextView tvBack,
      @NonNull TextView tvInviteAll, @NonNull TextView tvInviteAllCancel,
      @NonNull TextView tvRight, @NonNull ImageView windowArrow) {
    this.rootView = rootView;
    this.inviteGuideLayout = inviteGuideLayout;
    this.titleLayout = titleLayout;
    this.titleImage = titleImage;
    this.titleText = titleText;
    this.tvBack = tvBack;
    this.tvInviteAll = tvInviteAll;
    this.tvInviteAllCancel = tvInviteAllCancel;
    this.tvRight = tvRight;
    this.windowArrow = windowArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CStTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CStTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, reaches bind. When attachToParent is
    // true the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.c_st_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CStTitleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.inviteGuideLayout;
      RelativeLayout inviteGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteGuideLayout == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the given view and never matches the view itself,
      // so the root is taken by a cast. A root that is not a RelativeLayout fails here with
      // ClassCastException before the remaining ids are checked.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      id = R.id.titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_invite_all;
      TextView tvInviteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteAll == null) {
        break missingId;
      }

      id = R.id.tv_invite_all_cancle;
      TextView tvInviteAllCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteAllCancel == null) {
        break missingId;
      }

      // Each id is assigned before its lookup, so a break leaves the failing id in place. For
      // example, if only tv_right is absent, the checks through tv_invite_all_cancle pass and the
      // exception names tv_right.
      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.windowArrow;
      ImageView windowArrow = ViewBindings.findChildViewById(rootView, id);
      if (windowArrow == null) {
        break missingId;
      }

      return new CStTitleLayoutBinding((RelativeLayout) rootView, inviteGuideLayout, titleLayout,
          titleImage, titleText, tvBack, tvInviteAll, tvInviteAllCancel, tvRight, windowArrow);
    }
    // getResourceName yields the package:type/entry form, ending in id/tv_right in that example,
    // so the message shows the layout id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

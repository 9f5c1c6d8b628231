/*
 * Holds typed references to the views of the c_vp_layout_group_chat_levitate layout, whose root is
 * a RelativeLayout. Callers either use an inflate overload, which inflates the layout and passes
 * its root to bind, or call bind on a view tree they already have. bind looks up each child by id
 * in a fixed order and builds the object only when all nine are found; otherwise it throws, naming
 * the first id that failed. The fields are final, so a re-inflated layout needs a new binding.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.syvefen.android.chatroom.view.GroupTagLayout;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpLayoutGroupChatLevitateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView bgLottie;

  @NonNull
  public final ImageView groupAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final GroupTagLayout tagContainer;

  @NonNull
  public final TextView tvGroupDesc;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvJoin;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private CVpLayoutGroupChatLevitateBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView bgLottie, @NonNull ImageView groupAvatar,
      @NonNull ImageView ivClose, @NonNull ImageView ivMark, @NonNull ImageView ivTitle,
      @NonNull GroupTagLayout tagContainer, @NonNull TextView tvGroupDesc,
      @NonNull TextView tvGroupName, @NonNull TextView tvJoin) {
    this.rootView = rootView;
    this.bgLottie = bgLottie;
    this.groupAvatar = groupAvatar;
    this.ivClose = ivClose;
    this.ivMark = ivMark;
    this.ivTitle = ivTitle;
    this.tagContainer = tagContainer;
    this.tvGroupDesc = tvGroupDesc;
    this.tvGroupName = tvGroupName;
    this.tvJoin = tvJoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutGroupChatLevitateBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the layout_ attributes on the XML root are not applied, and the
    // returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutGroupChatLevitateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams of the parent's type. attachToRoot stays
    // false so that inflate returns the layout root rather than the parent, and that root is what
    // bind must receive.
    View root = inflater.inflate(R.layout.c_vp_layout_group_chat_levitate, parent, false);
    if (attachToParent) {
      // This needs a non-null parent: calling with attachToParent true and a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutGroupChatLevitateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order and stop at the first null, so if both iv_mark and tv_join
    // are missing, only iv_mark is reported.
    missingId: {
      id = R.id.bg_lottie;
      LottieAnimationView bgLottie = ViewBindings.findChildViewById(rootView, id);
      if (bgLottie == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      ImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tag_container;
      // The element under tag_container must be a GroupTagLayout or a subclass, or the assignment
      // throws ClassCastException instead of the missing-view exception.
      GroupTagLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tv_group_desc;
      TextView tvGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDesc == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a RelativeLayout, and it
      // runs only after all nine children are found.
      return new CVpLayoutGroupChatLevitateBinding((RelativeLayout) rootView, bgLottie, groupAvatar,
          ivClose, ivMark, ivTitle, tagContainer, tvGroupDesc, tvGroupName, tvJoin);
    }
    // This line is reached only through a break, so id holds the id that failed. getResourceName
    // turns it into package:id/entry form; for example, a missing tv_group_desc gives a message
    // ending in ":id/tv_group_desc". If the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

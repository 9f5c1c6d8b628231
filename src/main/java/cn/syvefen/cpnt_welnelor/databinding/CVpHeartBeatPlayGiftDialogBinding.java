/*
 * Binds the views of layout c_vp_heart_beat_play_gift_dialog. inflate hands the root to bind,
 * which looks up each child by id in field order and builds the object only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id. Unlike the other fields,
 * rootContainer is not looked up but is the root itself, so rootContainer and getRoot() refer to
 * the same ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.quarolor.slplayer.slgift.SLNGiftView;

public final class CVpHeartBeatPlayGiftDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SLNGiftView animView;

  /**
   * gAnimHead and gHeartList are ConstraintLayout Groups, so setting a Group's visibility changes
   * it for every view the Group references in the layout.
   */
  @NonNull
  public final Group gAnimHead;

  @NonNull
  public final Group gHeartList;

  @NonNull
  public final RecyclerView heartList;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RingAvatarView imgLeftAvatar;

  @NonNull
  public final RingAvatarView imgRightAvatar;

  /**
   * Always the same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvMatch;

  private CVpHeartBeatPlayGiftDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SLNGiftView animView, @NonNull Group gAnimHead, @NonNull Group gHeartList,
      @NonNull RecyclerView heartList, @NonNull ImageView imgClose,
      @NonNull RingAvatarView imgLeftAvatar, @NonNull RingAvatarView imgRightAvatar,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView tvMatch) {
    this.rootView = rootView;
    this.animView = animView;
    this.gAnimHead = gAnimHead;
    this.gHeartList = gHeartList;
    this.heartList = heartList;
    this.imgClose = imgClose;
    this.imgLeftAvatar = imgLeftAvatar;
    this.imgRightAvatar = imgRightAvatar;
    this.rootContainer = rootContainer;
    this.tvMatch = tvMatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpHeartBeatPlayGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpHeartBeatPlayGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set with a null parent throws NullPointerException at addView, after
    // inflation.
    View root = inflater.inflate(R.layout.c_vp_heart_beat_play_gift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpHeartBeatPlayGiftDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.animView;
      // animView is checked first, so if it is missing the error names animView even when later
      // views are missing too.
      SLNGiftView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.gAnimHead;
      Group gAnimHead = ViewBindings.findChildViewById(rootView, id);
      if (gAnimHead == null) {
        break missingId;
      }

      id = R.id.gHeartList;
      Group gHeartList = ViewBindings.findChildViewById(rootView, id);
      if (gHeartList == null) {
        break missingId;
      }

      id = R.id.heartList;
      RecyclerView heartList = ViewBindings.findChildViewById(rootView, id);
      if (heartList == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgLeftAvatar;
      RingAvatarView imgLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftAvatar == null) {
        break missingId;
      }

      id = R.id.imgRightAvatar;
      RingAvatarView imgRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgRightAvatar == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so looking up the root's own id would
      // return null; the root is cast instead. Because this cast runs before tvMatch is looked up,
      // a non-ConstraintLayout root fails here with ClassCastException before tvMatch is checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvMatch;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object, passed as rootView
      // and as rootContainer.
      return new CVpHeartBeatPlayGiftDialogBinding((ConstraintLayout) rootView, animView, gAnimHead,
          gHeartList, heartList, imgClose, imgLeftAvatar, imgRightAvatar, rootContainer, tvMatch);
    }
    // id holds the first id that was missing. For example, a missing heartList gives a message
    // ending in ":id/heartList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

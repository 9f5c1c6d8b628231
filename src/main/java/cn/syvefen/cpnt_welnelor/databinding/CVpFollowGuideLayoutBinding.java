/*
 * Binds a follow-guide layout whose FrameLayout root holds a frame container, a RoundLayout, two
 * RingAvatarView views and two text views. bind looks up six children by id in order, exits at the
 * first missing one and reports it by name in a NullPointerException. The root is also exposed a
 * second time as rootFrame, taken by casting instead of by lookup, so rootFrame and getRoot return
 * the same object.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.lib.widget.view.RoundLayout;

public final class CVpFollowGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RoundLayout contentView;

  @NonNull
  public final TextView follow;

  @NonNull
  public final RingAvatarView myAvatar;

  @NonNull
  public final RingAvatarView ownerAvatar;

  /**
   * Same object as rootView. It is not searched for because findChildViewById only looks below the
   * root, so a root-level id would never be found.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView title;

  private CVpFollowGuideLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull RoundLayout contentView, @NonNull TextView follow,
      @NonNull RingAvatarView myAvatar, @NonNull RingAvatarView ownerAvatar,
      @NonNull FrameLayout rootFrame, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.contentView = contentView;
    this.follow = follow;
    this.myAvatar = myAvatar;
    this.ownerAvatar = ownerAvatar;
    this.rootFrame = rootFrame;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFollowGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly; the
   * inflater itself never attaches.
   */
  @NonNull
  public static CVpFollowGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_follow_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFollowGuideLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentView;
      RoundLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.myAvatar;
      RingAvatarView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.ownerAvatar;
      RingAvatarView ownerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ownerAvatar == null) {
        break missingId;
      }

      // No id is assigned for this cast, so a wrong root type throws ClassCastException rather
      // than the missing-view exception.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CVpFollowGuideLayoutBinding((FrameLayout) rootView, container, contentView, follow,
          myAvatar, ownerAvatar, rootFrame, title);
    }
    // The message carries the full resource name of the failed id, for instance the title id if
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

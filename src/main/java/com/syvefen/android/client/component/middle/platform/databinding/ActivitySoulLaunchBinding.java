/*
 * View binding for the activity_soul_launch layout, whose RelativeLayout root is also exposed as
 * container. It holds the close, message-list, post, iv_soulmatch and post_bg images, the rl_post
 * layout, and the title and content text. inflate builds the tree from the layout resource and
 * passes its root to bind. bind resolves each child by ID in a fixed order and stops with a
 * NullPointerException at the first one missing.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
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


public final class ActivitySoulLaunchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root view: bind casts the root instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView iv_close;

  @NonNull
  public final ImageView iv_msg_list;

  @NonNull
  public final ImageView iv_post;

  @NonNull
  public final ImageView iv_soulmatch;

  @NonNull
  public final ImageView post_bg;

  @NonNull
  public final RelativeLayout rl_post;

  @NonNull
  public final TextView tv_content;

  @NonNull
  public final TextView tv_title;

  private ActivitySoulLaunchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView iv_close,
      @NonNull ImageView iv_msg_list, @NonNull ImageView iv_post, @NonNull ImageView iv_soulmatch,
      @NonNull ImageView post_bg, @NonNull RelativeLayout rl_post, @NonNull TextView tv_content,
      @NonNull TextView tv_title) {
    this.rootView = rootView;
    this.container = container;
    this.iv_close = iv_close;
    this.iv_msg_list = iv_msg_list;
    this.iv_post = iv_post;
    this.iv_soulmatch = iv_soulmatch;
    this.post_bg = post_bg;
    this.rl_post = rl_post;
    this.tv_content = tv_content;
    this.tv_title = tv_title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoulLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoulLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; adding it to parent
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_soul_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoulLaunchBinding bind(@NonNull View rootView) {
    // container is the root itself, cast before any lookup, so a root that is not a RelativeLayout
    // fails with ClassCastException before any child is checked.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    // id tracks the current lookup, so a break leaves it on the ID the error message should name.
    missingId: {
      id = R.id.iv_close;
      ImageView iv_close = ViewBindings.findChildViewById(rootView, id);
      if (iv_close == null) {
        break missingId;
      }

      id = R.id.iv_msg_list;
      ImageView iv_msg_list = ViewBindings.findChildViewById(rootView, id);
      if (iv_msg_list == null) {
        break missingId;
      }

      id = R.id.iv_post;
      ImageView iv_post = ViewBindings.findChildViewById(rootView, id);
      if (iv_post == null) {
        break missingId;
      }

      id = R.id.iv_soulmatch;
      ImageView iv_soulmatch = ViewBindings.findChildViewById(rootView, id);
      if (iv_soulmatch == null) {
        break missingId;
      }

      id = R.id.post_bg;
      ImageView post_bg = ViewBindings.findChildViewById(rootView, id);
      if (post_bg == null) {
        break missingId;
      }

      id = R.id.rl_post;
      // The lookup result is cast to the declared type when assigned, so a view with this ID but a
      // different class fails with ClassCastException rather than being reported missing.
      RelativeLayout rl_post = ViewBindings.findChildViewById(rootView, id);
      if (rl_post == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tv_content = ViewBindings.findChildViewById(rootView, id);
      if (tv_content == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tv_title = ViewBindings.findChildViewById(rootView, id);
      if (tv_title == null) {
        break missingId;
      }

      return new ActivitySoulLaunchBinding((RelativeLayout) rootView, container, iv_close,
          iv_msg_list, iv_post, iv_soulmatch, post_bg, rl_post, tv_content, tv_title);
    }
    // Converts the numeric ID of the first missing view into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

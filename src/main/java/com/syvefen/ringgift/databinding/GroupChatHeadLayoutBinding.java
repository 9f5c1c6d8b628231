/*
 * Binds the group_chat_head_layout layout: a ConstraintLayout root with an arrow view, a container
 * row and two text views for a receive count and title. inflate creates the tree, adds it to the
 * parent by hand only when asked, and passes the root to bind. bind checks the four ids in a fixed
 * order and builds the object only if all are found, otherwise it throws naming the first id that
 * failed.
 */
package com.syvefen.ringgift.databinding;

import com.syvefen.ringgift.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class GroupChatHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, so the arrow id matches whatever view class the layout uses for it.
   */
  @NonNull
  public final View arrowView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView receiveNumText;

  @NonNull
  public final TextView receiveTitleText;

  private GroupChatHeadLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View arrowView,
      @NonNull LinearLayout containerLayout, @NonNull TextView receiveNumText,
      @NonNull TextView receiveTitleText) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.containerLayout = containerLayout;
    this.receiveNumText = receiveNumText;
    this.receiveTitleText = receiveTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupChatHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChatHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the value passed to bind is always the layout root, whether or not
    // a parent is given.
    View root = inflater.inflate(R.layout.group_chat_head_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChatHeadLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is arrow, container, receive_num, receive_title; for example, if only receive_title
      // is missing, the first three lookups succeed and id ends as R.id.receive_title.
      id = R.id.arrow;
      View arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.receive_num;
      TextView receiveNumText = ViewBindings.findChildViewById(rootView, id);
      if (receiveNumText == null) {
        break missingId;
      }

      id = R.id.receive_title;
      TextView receiveTitleText = ViewBindings.findChildViewById(rootView, id);
      if (receiveTitleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new GroupChatHeadLayoutBinding((ConstraintLayout) rootView, arrowView, containerLayout,
          receiveNumText, receiveTitleText);
    }
    // The message carries the package:type/entry name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a fragment layout with a FrameLayout root, a GroupCardView and a
 * RingShapeTextView. inflate creates the view tree from the layout resource and delegates to bind.
 * bind looks up both children in order and only then constructs the binding, so a returned
 * instance never holds a null field. A failed lookup throws NullPointerException with the resource
 * name of the first missing id.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.GroupCardView;

public final class CLibInviteInsiteFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GroupCardView groupCardView;

  @NonNull
  public final RingShapeTextView publishView;

  private CLibInviteInsiteFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull GroupCardView groupCardView, @NonNull RingShapeTextView publishView) {
    this.rootView = rootView;
    this.groupCardView = groupCardView;
    this.publishView = publishView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CLibInviteInsiteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CLibInviteInsiteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_lib_invite_insite_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CLibInviteInsiteFragmentBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so the error names the missing one
    int id;
    // groupCardView is checked before publishView, so if both are absent the error reports
    // groupCardView, because the block is left at the first miss.
    missingId: {
      id = R.id.groupCardView;
      GroupCardView groupCardView = ViewBindings.findChildViewById(rootView, id);
      if (groupCardView == null) {
        break missingId;
      }

      id = R.id.publishView;
      RingShapeTextView publishView = ViewBindings.findChildViewById(rootView, id);
      if (publishView == null) {
        break missingId;
      }

      return new CLibInviteInsiteFragmentBinding((FrameLayout) rootView, groupCardView, publishView
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

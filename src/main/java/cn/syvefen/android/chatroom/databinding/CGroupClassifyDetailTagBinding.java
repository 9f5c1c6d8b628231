/*
 * Builds a typed holder for a tag layout whose root is a ConstraintLayout containing one required
 * TextView. Callers either inflate the layout, optionally adding it to a parent, or bind a view
 * that was inflated elsewhere. Both paths end in bind, which checks the child and fails with the
 * missing id's resource name.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;
public final class CGroupClassifyDetailTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupClassifyTag;

  private CGroupClassifyDetailTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView groupClassifyTag) {
    this.rootView = rootView;
    this.groupClassifyTag = groupClassifyTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CGroupClassifyDetailTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CGroupClassifyDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without adding the view,
    // so the returned root is the layout's own view. Attaching is done separately below, and
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.c_group_classify_detail_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CGroupClassifyDetailTagBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so the error names the missing one
    int id;
    missingId: {
      id = R.id.groupClassifyTag;
      TextView groupClassifyTag = ViewBindings.findChildViewById(rootView, id);
      if (groupClassifyTag == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CGroupClassifyDetailTagBinding((ConstraintLayout) rootView, groupClassifyTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

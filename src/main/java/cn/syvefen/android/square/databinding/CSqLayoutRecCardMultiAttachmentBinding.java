/*
 * Inflates or wraps the c_sq_layout_rec_card_multi_attachment layout: a ConstraintLayout root
 * holding three FrameLayout content slots and a title TextView. bind looks each slot and the title
 * up by id and throws on the first one missing. The container field is not looked up at all; it is
 * the root view itself, so container and getRoot() return the same object.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class CSqLayoutRecCardMultiAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so layout changes made through container also apply to the view
   * returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout contentContainer1;

  @NonNull
  public final FrameLayout contentContainer2;

  @NonNull
  public final FrameLayout contentContainer3;

  @NonNull
  public final TextView title;

  private CSqLayoutRecCardMultiAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout contentContainer1,
      @NonNull FrameLayout contentContainer2, @NonNull FrameLayout contentContainer3,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.contentContainer1 = contentContainer1;
    this.contentContainer2 = contentContainer2;
    this.contentContainer3 = contentContainer3;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqLayoutRecCardMultiAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqLayoutRecCardMultiAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.c_sq_layout_rec_card_multi_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqLayoutRecCardMultiAttachmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // This cast happens before any child lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException before any missing-child check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Slots are checked in order 1, 2, 3, then the title, and only the first missing id is
      // reported. For example, if slots 2 and 3 are both absent, the message names
      // layout_content_container_2.
      id = R.id.layout_content_container_1;
      FrameLayout contentContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer1 == null) {
        break missingId;
      }

      id = R.id.layout_content_container_2;
      FrameLayout contentContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer2 == null) {
        break missingId;
      }

      id = R.id.layout_content_container_3;
      FrameLayout contentContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer3 == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time here, to the same type already checked above.
      return new CSqLayoutRecCardMultiAttachmentBinding((ConstraintLayout) rootView, container,
          contentContainer1, contentContainer2, contentContainer3, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

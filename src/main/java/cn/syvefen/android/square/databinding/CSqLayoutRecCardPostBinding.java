/*
 * Inflates or wraps the c_sq_layout_rec_card_post layout, whose root is a BlockLinearLayout. The
 * root carries a rich-media LinearLayout, a post TextView and a spacer View. bind takes container
 * directly from the root and resolves the other three by id, throwing on the first one absent. The
 * result is that container and getRoot() always refer to the same view.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.square.widget.BlockLinearLayout;
import cn.syvefen.android.square.R;

public final class CSqLayoutRecCardPostBinding implements ViewBinding {
  @NonNull
  private final BlockLinearLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final BlockLinearLayout container;

  @NonNull
  public final LinearLayout richMedia;

  @NonNull
  public final TextView postText;

  /**
   * Typed as plain View, so any view class with id v_space satisfies bind; only its absence fails.
   */
  @NonNull
  public final View space;

  private CSqLayoutRecCardPostBinding(@NonNull BlockLinearLayout rootView,
      @NonNull BlockLinearLayout container, @NonNull LinearLayout richMedia,
      @NonNull TextView postText, @NonNull View space) {
    this.rootView = rootView;
    this.container = container;
    this.richMedia = richMedia;
    this.postText = postText;
    this.space = space;
  }

  @Override
  @NonNull
  public BlockLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqLayoutRecCardPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqLayoutRecCardPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent contributes layout params only; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.c_sq_layout_rec_card_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqLayoutRecCardPostBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before any child
      // lookup.
      BlockLinearLayout container = (BlockLinearLayout) rootView;

      // Order is rich media, text, then space; the first missing one is the id named in the
      // exception.
      id = R.id.layout_post_rich_media;
      LinearLayout richMedia = ViewBindings.findChildViewById(rootView, id);
      if (richMedia == null) {
        break missingId;
      }

      id = R.id.tv_post_text;
      TextView postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.v_space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new CSqLayoutRecCardPostBinding((BlockLinearLayout) rootView, container, richMedia,
          postText, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the c_sq_layout_post_hot_comment layout, whose root is a LinearLayout, and
 * exposes typed references to its eight required children. Callers either use an inflate overload
 * or hand an existing view to bind. Both paths end in bind, which resolves each child by id before
 * building the binding. A missing child or a root of the wrong type ends in an exception, so a
 * returned binding never holds a null field.
 */
package cn.syvefen.android.square.databinding;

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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.square.widget.TextViewEllipsis;

import com.airbnb.lottie.LottieAnimationView;
import cn.syvefen.android.square.R;

public final class CSqLayoutPostHotCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RingAvatarView avatar;

  /**
   * contentImage and specialComment share a type but are bound to different ids, iv_content_image
   * and iv_special_comment. Swapping them would still compile, so keep the id-to-field mapping
   * intact.
   */
  @NonNull
  public final MateImageView contentImage;

  @NonNull
  public final MateImageView specialComment;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout layoutLike;

  /**
   * Bound from id lot_like, and likeCount from tv_like_count. Field names here do not mirror the
   * ids, so search layouts by id, not by field name.
   */
  @NonNull
  public final LottieAnimationView likeAnimation;

  @NonNull
  public final TextViewEllipsis contentText;

  @NonNull
  public final TextView likeCount;

  private CSqLayoutPostHotCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RingAvatarView avatar, @NonNull MateImageView contentImage,
      @NonNull MateImageView specialComment, @NonNull ConstraintLayout container,
      @NonNull LinearLayout layoutLike, @NonNull LottieAnimationView likeAnimation,
      @NonNull TextViewEllipsis contentText, @NonNull TextView likeCount) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentImage = contentImage;
    this.specialComment = specialComment;
    this.container = container;
    this.layoutLike = layoutLike;
    this.likeAnimation = likeAnimation;
    this.contentText = contentText;
    this.likeCount = likeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqLayoutPostHotCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqLayoutPostHotCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so parent only supplies layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.c_sq_layout_post_hot_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqLayoutPostHotCommentBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block and is reported by its id.
    int id;
    // Lookups run in a fixed order, from avatar through to the like count, and the first null
    // stops the sequence. Only that id appears in the exception even if later children are missing
    // too. For example, if iv_content_image and tv_like_count are both absent, the message names
    // only iv_content_image.
    missingId: {
      id = R.id.iv_avatar;
      RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_content_image;
      MateImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.iv_special_comment;
      MateImageView specialComment = ViewBindings.findChildViewById(rootView, id);
      if (specialComment == null) {
        break missingId;
      }

      id = R.id.layout_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.lot_like;
      LottieAnimationView likeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = R.id.tv_content_text;
      TextViewEllipsis contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      // The root cast runs only after all eight children are found, so a missing child is reported
      // before a root of the wrong type.
      return new CSqLayoutPostHotCommentBinding((LinearLayout) rootView, avatar, contentImage,
          specialComment, container, layoutLike, likeAnimation, contentText, likeCount);
    }
    // The numeric id is turned into its resource name so the message names the id as it appears in
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

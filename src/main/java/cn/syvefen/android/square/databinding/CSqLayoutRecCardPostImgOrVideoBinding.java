/*
 * Inflates or wraps the c_sq_layout_rec_card_post_img_or_video layout: a ConstraintLayout root
 * with an image, two flag ImageViews, a cover description TextView and a cover View. bind resolves
 * all five children by id in order and throws on the first absent one. Unlike layouts that take a
 * field from the root, here the root is only cast at construction, so missing children are
 * reported before a wrong root type.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.square.R;

public final class CSqLayoutRecCardPostImgOrVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * gifFlag and videoFlag are both ImageView, bound to iv_gif_flag and iv_video_flag. The binding
   * only holds them and sets no visibility, so showing either flag is left to callers.
   */
  @NonNull
  public final ImageView gifFlag;

  @NonNull
  public final MateImageView image;

  @NonNull
  public final ImageView videoFlag;

  @NonNull
  public final TextView coverDesc;

  /**
   * Declared as plain View, so any view class with id v_cover passes the lookup.
   */
  @NonNull
  public final View cover;

  private CSqLayoutRecCardPostImgOrVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gifFlag, @NonNull MateImageView image, @NonNull ImageView videoFlag,
      @NonNull TextView coverDesc, @NonNull View cover) {
    this.rootView = rootView;
    this.gifFlag = gifFlag;
    this.image = image;
    this.videoFlag = videoFlag;
    this.coverDesc = coverDesc;
    this.cover = cover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqLayoutRecCardPostImgOrVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqLayoutRecCardPostImgOrVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only shapes layout params; attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.c_sq_layout_rec_card_post_img_or_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqLayoutRecCardPostImgOrVideoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block and is reported by its id.
    int id;
    // Check order is gif flag, image, video flag, description, cover. If iv_image and v_cover are
    // both missing, only iv_image is named.
    missingId: {
      id = R.id.iv_gif_flag;
      ImageView gifFlag = ViewBindings.findChildViewById(rootView, id);
      if (gifFlag == null) {
        break missingId;
      }

      id = R.id.iv_image;
      MateImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_video_flag;
      ImageView videoFlag = ViewBindings.findChildViewById(rootView, id);
      if (videoFlag == null) {
        break missingId;
      }

      id = R.id.tv_cover_desc;
      TextView coverDesc = ViewBindings.findChildViewById(rootView, id);
      if (coverDesc == null) {
        break missingId;
      }

      id = R.id.v_cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The ClassCastException for a non-ConstraintLayout root can only occur after all five
      // children were found.
      return new CSqLayoutRecCardPostImgOrVideoBinding((ConstraintLayout) rootView, gifFlag, image,
          videoFlag, coverDesc, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

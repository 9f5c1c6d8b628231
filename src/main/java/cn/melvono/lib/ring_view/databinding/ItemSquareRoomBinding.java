/*
 * Binds the square room item layout, a RelativeLayout holding three avatar frames with an image
 * each, a background image, a Lottie cover animation, four texts and a marker view. inflate builds
 * the root and passes it to bind, which resolves all thirteen children by id one after another.
 * Only then does bind call the constructor, so a binding never exists with a null field. When a
 * lookup fails, the labelled break skips the constructor and the exception names the first absent
 * id in lookup order.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemSquareRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * avatarLayout1 to 3 come from flAvatar1 to 3, and avatarImage1 to 3 from ivAvatar1 to 3. The
   * lookup pairs them only by number and does not check that each image sits inside its frame.
   */
  @NonNull
  public final FrameLayout avatarLayout1;

  @NonNull
  public final FrameLayout avatarLayout2;

  @NonNull
  public final FrameLayout avatarLayout3;

  @NonNull
  public final ImageView avatarImage1;

  @NonNull
  public final ImageView avatarImage2;

  @NonNull
  public final ImageView avatarImage3;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * The view with id lotCover must be a LottieAnimationView or a subclass; otherwise the
   * assignment from the generic lookup fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView coverAnimation;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView joinText;

  @NonNull
  public final TextView nameText;

  /**
   * Typed as plain View, so any widget with id viewCountStart matches.
   */
  @NonNull
  public final View countStartView;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ItemSquareRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout avatarLayout1, @NonNull FrameLayout avatarLayout2,
      @NonNull FrameLayout avatarLayout3, @NonNull ImageView avatarImage1,
      @NonNull ImageView avatarImage2, @NonNull ImageView avatarImage3,
      @NonNull ImageView backgroundImage, @NonNull LottieAnimationView coverAnimation,
      @NonNull TextView countText, @NonNull TextView descText, @NonNull TextView joinText,
      @NonNull TextView nameText, @NonNull View countStartView) {
    this.rootView = rootView;
    this.avatarLayout1 = avatarLayout1;
    this.avatarLayout2 = avatarLayout2;
    this.avatarLayout3 = avatarLayout3;
    this.avatarImage1 = avatarImage1;
    this.avatarImage2 = avatarImage2;
    this.avatarImage3 = avatarImage3;
    this.backgroundImage = backgroundImage;
    this.coverAnimation = coverAnimation;
    this.countText = countText;
    this.descText = descText;
    this.joinText = joinText;
    this.nameText = nameText;
    this.countStartView = countStartView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquareRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root. addView then attaches
    // it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_square_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquareRoomBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters, and each one reassigns id
      // before searching so the failure path always knows which resource was absent.
      id = R.id.flAvatar1;
      FrameLayout avatarLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout1 == null) {
        break missingId;
      }

      id = R.id.flAvatar2;
      FrameLayout avatarLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout2 == null) {
        break missingId;
      }

      id = R.id.flAvatar3;
      FrameLayout avatarLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout3 == null) {
        break missingId;
      }

      id = R.id.ivAvatar1;
      ImageView avatarImage1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar2;
      ImageView avatarImage2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar3;
      ImageView avatarImage3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage3 == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // Example: with all avatars and the background present but lotCover absent, seven lookups
      // succeed, id stays R.id.lotCover, the message names that resource, and the later text ids
      // are never checked.
      id = R.id.lotCover;
      LottieAnimationView coverAnimation = ViewBindings.findChildViewById(rootView, id);
      if (coverAnimation == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.viewCountStart;
      View countStartView = ViewBindings.findChildViewById(rootView, id);
      if (countStartView == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // be.
      return new ItemSquareRoomBinding((RelativeLayout) rootView, avatarLayout1, avatarLayout2,
          avatarLayout3, avatarImage1, avatarImage2, avatarImage3, backgroundImage, coverAnimation,
          countText, descText, joinText, nameText, countStartView);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

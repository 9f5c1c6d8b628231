/*
 * Gives typed access to the p2v_control_widget tree. It holds a CompressLoadingView, a loading
 * frame, a close icon, a music row with its delete icon, a plain View named musicLine, a Lottie
 * animation and a name text, plus a completion text. inflate builds the tree and calls bind, which
 * checks nine child ids in turn and throws on the first one that is absent. rootFrame and getRoot
 * return the same root FrameLayout object.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.widget.CompressLoadingView;

import com.airbnb.lottie.LottieAnimationView;

public final class P2vControlWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CompressLoadingView compressLoadingView;

  /**
   * Not a child lookup. It is the root cast to FrameLayout, so rootFrame and getRoot() always
   * refer to one object.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout loadingFrame;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout chooseMusicLayout;

  @NonNull
  public final ImageView musicDeleteIcon;

  /**
   * Typed as a plain View, so any view class stored under the musicLine id satisfies the lookup.
   */
  @NonNull
  public final View musicLine;

  @NonNull
  public final LottieAnimationView musicSignAnimation;

  @NonNull
  public final TextView musicNameText;

  @NonNull
  public final TextView completeText;

  private P2vControlWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull CompressLoadingView compressLoadingView, @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout loadingFrame, @NonNull ImageView closeIcon,
      @NonNull LinearLayout chooseMusicLayout, @NonNull ImageView musicDeleteIcon,
      @NonNull View musicLine, @NonNull LottieAnimationView musicSignAnimation,
      @NonNull TextView musicNameText, @NonNull TextView completeText) {
    this.rootView = rootView;
    this.compressLoadingView = compressLoadingView;
    this.rootFrame = rootFrame;
    this.loadingFrame = loadingFrame;
    this.closeIcon = closeIcon;
    this.chooseMusicLayout = chooseMusicLayout;
    this.musicDeleteIcon = musicDeleteIcon;
    this.musicLine = musicLine;
    this.musicSignAnimation = musicSignAnimation;
    this.musicNameText = musicNameText;
    this.completeText = completeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2vControlWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2vControlWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the inflater returns the new root itself, which bind needs.
    // Attaching with true would have returned the parent instead, so the attach step is done
    // separately afterwards.
    View root = inflater.inflate(R.layout.p2v_control_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2vControlWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compress_loading;
      CompressLoadingView compressLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (compressLoadingView == null) {
        break missingId;
      }

      // This cast runs after the compress_loading lookup. With a root of the wrong type, a missing
      // compress_loading id is reported first. Otherwise the ClassCastException is thrown here,
      // before the remaining lookups run.
      FrameLayout rootFrame = (FrameLayout) rootView;

      // Field names differ from the layout ids, for example loadingFrame from fl_loading and
      // completeText from tvP2VComplete. Renaming an id in the layout means renaming it in this
      // method too.
      id = R.id.fl_loading;
      FrameLayout loadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      id = R.id.iv_p2v_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_choose_music;
      LinearLayout chooseMusicLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseMusicLayout == null) {
        break missingId;
      }

      id = R.id.musicDelete;
      ImageView musicDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicDeleteIcon == null) {
        break missingId;
      }

      id = R.id.musicLine;
      View musicLine = ViewBindings.findChildViewById(rootView, id);
      if (musicLine == null) {
        break missingId;
      }

      id = R.id.musicSignIcon;
      LottieAnimationView musicSignAnimation = ViewBindings.findChildViewById(rootView, id);
      if (musicSignAnimation == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView musicNameText = ViewBindings.findChildViewById(rootView, id);
      if (musicNameText == null) {
        break missingId;
      }

      id = R.id.tvP2VComplete;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts yield the same object, which is passed
      // once as the private root and once as rootFrame.
      return new P2vControlWidgetBinding((FrameLayout) rootView, compressLoadingView, rootFrame,
          loadingFrame, closeIcon, chooseMusicLayout, musicDeleteIcon, musicLine, musicSignAnimation,
          musicNameText, completeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

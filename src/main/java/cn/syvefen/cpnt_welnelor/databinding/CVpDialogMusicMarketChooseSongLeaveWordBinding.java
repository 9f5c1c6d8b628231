/*
 * Binds the leave-word dialog layout under a ConstraintLayout root: an EditText, a back ImageView,
 * a plain View and three TextViews. Both inflate methods end in bind, which finds the six children
 * in order and either builds the binding or throws naming the first absent id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogMusicMarketChooseSongLeaveWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtLeaveWord;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final View slideBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNumPrompt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way in is bind, which passes only non-null views.
   */
  private CVpDialogMusicMarketChooseSongLeaveWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtLeaveWord, @NonNull ImageView imgBack, @NonNull View slideBar,
      @NonNull TextView tvConfirm, @NonNull TextView tvNumPrompt, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edtLeaveWord = edtLeaveWord;
    this.imgBack = imgBack;
    this.slideBar = slideBar;
    this.tvConfirm = tvConfirm;
    this.tvNumPrompt = tvNumPrompt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received.
    return rootView;
  }

  @NonNull
  public static CVpDialogMusicMarketChooseSongLeaveWordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogMusicMarketChooseSongLeaveWordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, which bind needs, while a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.c_vp_dialog_music_market_choose_song_leave_word, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogMusicMarketChooseSongLeaveWordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup jumps past this block with id holding the id that returned null.
    missingId: {
      id = R.id.edtLeaveWord;
      EditText edtLeaveWord = ViewBindings.findChildViewById(rootView, id);
      if (edtLeaveWord == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.slide_bar;
      View slideBar = ViewBindings.findChildViewById(rootView, id);
      if (slideBar == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvNumPrompt;
      TextView tvNumPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPrompt == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a ConstraintLayout.
      return new CVpDialogMusicMarketChooseSongLeaveWordBinding((ConstraintLayout) rootView,
          edtLeaveWord, imgBack, slideBar, tvConfirm, tvNumPrompt, tvTitle);
    }
    // Example: edtLeaveWord is the first lookup, so if it is absent nothing else is checked, and
    // the message ends with id/edtLeaveWord.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

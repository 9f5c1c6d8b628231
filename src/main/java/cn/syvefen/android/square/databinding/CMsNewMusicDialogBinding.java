/*
 * Binds the c_ms_new_music_dialog layout: a LinearLayout root holding a DiscreteScrollView and
 * three ImageViews. inflate creates the tree and passes it to bind. bind checks the four ids in
 * turn and either builds the binding or throws for the first one not found.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class CMsNewMusicDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscreteScrollView musicCategoryRv;

  @NonNull
  public final ImageView musicIndicatorOne;

  @NonNull
  public final ImageView musicIndicatorThree;

  @NonNull
  public final ImageView musicIndicatorTwo;

  /**
   * Private, so instances only come from bind after all four views were found.
   */
  private CMsNewMusicDialogBinding(@NonNull LinearLayout rootView,
      @NonNull DiscreteScrollView musicCategoryRv, @NonNull ImageView musicIndicatorOne,
      @NonNull ImageView musicIndicatorThree, @NonNull ImageView musicIndicatorTwo) {
    this.rootView = rootView;
    this.musicCategoryRv = musicCategoryRv;
    this.musicIndicatorOne = musicIndicatorOne;
    this.musicIndicatorThree = musicIndicatorThree;
    this.musicIndicatorTwo = musicIndicatorTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CMsNewMusicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CMsNewMusicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout's own root; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.c_ms_new_music_dialog, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CMsNewMusicDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.music_category_rv;
      DiscreteScrollView musicCategoryRv = ViewBindings.findChildViewById(rootView, id);
      if (musicCategoryRv == null) {
        break missingId;
      }

      id = R.id.music_indicator_one;
      ImageView musicIndicatorOne = ViewBindings.findChildViewById(rootView, id);
      if (musicIndicatorOne == null) {
        break missingId;
      }

      // Lookups run in the order one, three, two. If both music_indicator_three and
      // music_indicator_two are missing, the error names music_indicator_three.
      id = R.id.music_indicator_three;
      ImageView musicIndicatorThree = ViewBindings.findChildViewById(rootView, id);
      if (musicIndicatorThree == null) {
        break missingId;
      }

      id = R.id.music_indicator_two;
      ImageView musicIndicatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (musicIndicatorTwo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast even though all four
      // lookups passed.
      return new CMsNewMusicDialogBinding((LinearLayout) rootView, musicCategoryRv,
          musicIndicatorOne, musicIndicatorThree, musicIndicatorTwo);
    }
    // getResourceName converts the numeric id left by the break into a readable resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

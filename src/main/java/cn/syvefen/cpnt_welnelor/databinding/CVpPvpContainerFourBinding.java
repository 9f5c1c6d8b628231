/*
 * Gives typed access to four RoundConstraintLayout cards that the c_vp_pvp_container_four layout
 * inflates straight into a caller's ViewGroup. inflate attaches the layout to parent and then
 * binds parent itself, so getRoot returns the caller's view and no cast of the root is needed.
 * bind looks the cards up in field order, not card order, and stops at the first one it cannot
 * find.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.RoundConstraintLayout;

public final class CVpPvpContainerFourBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundConstraintLayout fourCardFour;

  @NonNull
  public final RoundConstraintLayout fourCardOne;

  @NonNull
  public final RoundConstraintLayout fourCardThree;

  @NonNull
  public final RoundConstraintLayout fourCardTwo;

  private CVpPvpContainerFourBinding(@NonNull View rootView, @NonNull RoundConstraintLayout fourCardFour,
      @NonNull RoundConstraintLayout fourCardOne, @NonNull RoundConstraintLayout fourCardThree,
      @NonNull RoundConstraintLayout fourCardTwo) {
    this.rootView = rootView;
    this.fourCardFour = fourCardFour;
    this.fourCardOne = fourCardOne;
    this.fourCardThree = fourCardThree;
    this.fourCardTwo = fourCardTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPvpContainerFourBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate NullPointerException labelled
    // parent, since parent is both the attach target and the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.c_vp_pvp_container_four, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpPvpContainerFourBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below with its id.
    int id;
    // With fourCardOne missing, for instance, fourCardFour resolves, id is then set to
    // fourCardOne's id, the break skips the last two lookups and the message names fourCardOne.
    missingId: {
      id = R.id.fourCardFour;
      RoundConstraintLayout fourCardFour = ViewBindings.findChildViewById(rootView, id);
      if (fourCardFour == null) {
        break missingId;
      }

      id = R.id.fourCardOne;
      RoundConstraintLayout fourCardOne = ViewBindings.findChildViewById(rootView, id);
      if (fourCardOne == null) {
        break missingId;
      }

      id = R.id.fourCardThree;
      RoundConstraintLayout fourCardThree = ViewBindings.findChildViewById(rootView, id);
      if (fourCardThree == null) {
        break missingId;
      }

      id = R.id.fourCardTwo;
      RoundConstraintLayout fourCardTwo = ViewBindings.findChildViewById(rootView, id);
      if (fourCardTwo == null) {
        break missingId;
      }

      // rootView is stored as a plain View, so any root type is accepted.
      return new CVpPvpContainerFourBinding(rootView, fourCardFour, fourCardOne, fourCardThree, fourCardTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to three RoundConstraintLayout cards that the c_vp_pvp_container_three layout
 * inflates into a caller's ViewGroup. The parent serves as both the attach target and the
 * binding's root, so getRoot returns the caller's own view. bind resolves the cards in field order
 * (one, three, two) and throws on the first id it cannot find.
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

public final class CVpPvpContainerThreeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundConstraintLayout threeCardOne;

  @NonNull
  public final RoundConstraintLayout threeCardThree;

  @NonNull
  public final RoundConstraintLayout threeCardTwo;

  private CVpPvpContainerThreeBinding(@NonNull View rootView, @NonNull RoundConstraintLayout threeCardOne,
      @NonNull RoundConstraintLayout threeCardThree, @NonNull RoundConstraintLayout threeCardTwo) {
    this.rootView = rootView;
    this.threeCardOne = threeCardOne;
    this.threeCardThree = threeCardThree;
    this.threeCardTwo = threeCardTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPvpContainerThreeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException labelled parent, before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.c_vp_pvp_container_three, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpPvpContainerThreeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below with its id.
    int id;
    // If threeCardThree is absent, threeCardOne has already resolved, id holds threeCardThree's id
    // at the break, and threeCardTwo is never searched.
    missingId: {
      id = R.id.threeCardOne;
      RoundConstraintLayout threeCardOne = ViewBindings.findChildViewById(rootView, id);
      if (threeCardOne == null) {
        break missingId;
      }

      id = R.id.threeCardThree;
      RoundConstraintLayout threeCardThree = ViewBindings.findChildViewById(rootView, id);
      if (threeCardThree == null) {
        break missingId;
      }

      id = R.id.threeCardTwo;
      RoundConstraintLayout threeCardTwo = ViewBindings.findChildViewById(rootView, id);
      if (threeCardTwo == null) {
        break missingId;
      }

      // No cast is applied, so a root of any View type is accepted.
      return new CVpPvpContainerThreeBinding(rootView, threeCardOne, threeCardThree, threeCardTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

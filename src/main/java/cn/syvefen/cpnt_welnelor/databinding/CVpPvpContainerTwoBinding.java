/*
 * Binds the two RoundConstraintLayout cards that the c_vp_pvp_container_two layout inflates into a
 * caller-supplied parent. inflate attaches the layout and then binds the parent itself, so getRoot
 * returns the caller's view. bind throws a NullPointerException that names the first card id it
 * cannot find.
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

public final class CVpPvpContainerTwoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundConstraintLayout doubleCardOne;

  @NonNull
  public final RoundConstraintLayout doubleCardTwo;

  private CVpPvpContainerTwoBinding(@NonNull View rootView, @NonNull RoundConstraintLayout doubleCardOne,
      @NonNull RoundConstraintLayout doubleCardTwo) {
    this.rootView = rootView;
    this.doubleCardOne = doubleCardOne;
    this.doubleCardTwo = doubleCardTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPvpContainerTwoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflating, because parent is needed both to attach the layout and as the root
    // that is searched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.c_vp_pvp_container_two, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpPvpContainerTwoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below with its id.
    int id;
    // When only doubleCardTwo is missing, doubleCardOne resolves first and the message then names
    // doubleCardTwo.
    missingId: {
      id = R.id.doubleCardOne;
      RoundConstraintLayout doubleCardOne = ViewBindings.findChildViewById(rootView, id);
      if (doubleCardOne == null) {
        break missingId;
      }

      id = R.id.doubleCardTwo;
      RoundConstraintLayout doubleCardTwo = ViewBindings.findChildViewById(rootView, id);
      if (doubleCardTwo == null) {
        break missingId;
      }

      // The root is kept as a plain View, so bind needs no cast.
      return new CVpPvpContainerTwoBinding(rootView, doubleCardOne, doubleCardTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a clue-entry layout made of a constraint-layout root, an EditText, a RecyclerView and a
 * TextView. The root is exposed twice, as rootView through getRoot and as container, and both are
 * the same object obtained by casting. bind finds the other three children in order and throws
 * naming the first missing one; inflate builds the tree and hands it to bind.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpFraMyClueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: it is the root view itself, since findChildViewById searches only the
   * root's descendants.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etClue;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvPublishClue;

  private CVpFraMyClueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText etClue,
      @NonNull RecyclerView recycleView, @NonNull TextView tvPublishClue) {
    this.rootView = rootView;
    this.container = container;
    this.etClue = etClue;
    this.recycleView = recycleView;
    this.tvPublishClue = tvPublishClue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFraMyClueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFraMyClueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fra_my_clue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFraMyClueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Runs before any id is set, so a root that is not a ConstraintLayout throws
      // ClassCastException before any lookup, and id is never read on that path.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.etClue;
      EditText etClue = ViewBindings.findChildViewById(rootView, id);
      if (etClue == null) {
        break missingId;
      }

      // R.id.recycleView is also used by CVpFraCommonClueBinding; each lookup is scoped to its own
      // root, so the shared id does not clash.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tvPublishClue;
      TextView tvPublishClue = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishClue == null) {
        break missingId;
      }

      return new CVpFraMyClueBinding((ConstraintLayout) rootView, container, etClue, recycleView,
          tvPublishClue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the act_ai_reader_view layout to typed fields. inflate builds the view tree and passes it
 * to bind, which looks up six required children by ID and wraps them with the ConstraintLayout
 * root. bind is where every instance is created, and a missing child makes it throw with the
 * resource name in the message.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class ActAiReaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomCard;

  @NonNull
  public final RecyclerView rvMusicCard;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUse;

  private ActAiReaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomCard, @NonNull RecyclerView rvMusicCard,
      @NonNull TextView tvIgnore, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.clBottomCard = clBottomCard;
    this.rvMusicCard = rvMusicCard;
    this.tvIgnore = tvIgnore;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAiReaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAiReaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching still lets LayoutInflater use the parent's layout
    // params. The tree is then added manually, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.act_ai_reader_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAiReaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break id names the view that was missing;
    // when every view is found, the method returns inside the block.
    missingId: {
      id = R.id.cl_bottom_card;
      ConstraintLayout clBottomCard = ViewBindings.findChildViewById(rootView, id);
      if (clBottomCard == null) {
        break missingId;
      }

      id = R.id.rv_music_card;
      RecyclerView rvMusicCard = ViewBindings.findChildViewById(rootView, id);
      if (rvMusicCard == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new ActAiReaderViewBinding((ConstraintLayout) rootView, clBottomCard, rvMusicCard,
          tvIgnore, tvSubTitle, tvTitle, tvUse);
    }
    // Turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

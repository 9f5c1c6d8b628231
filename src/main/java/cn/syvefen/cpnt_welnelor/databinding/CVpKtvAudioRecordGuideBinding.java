/*
 * Binds the views of one inflated layout, rooted at a ConstraintLayout, to typed public fields so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and hand
 * its root to bind. bind finds five required child views by id and fails fast if any is missing.
 * The constructor is private and called only from bind, so a returned binding never holds a null
 * field.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.lib.widget.view.RoundLayout;

public final class CVpKtvAudioRecordGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLayout contentView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final ViewPager vpView;

  private CVpKtvAudioRecordGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLayout contentView, @NonNull ImageView imgClose,
      @NonNull LinearLayout llIndicator, @NonNull TextView tvRecord,
      @NonNull ViewPager vpView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.imgClose = imgClose;
    this.llIndicator = llIndicator;
    this.tvRecord = tvRecord;
    this.vpView = vpView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpKtvAudioRecordGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false builds the view without parent layout params and
    // leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpKtvAudioRecordGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can take layout params from it, but false keeps the
    // inflater from attaching it; the addView below attaches only when asked, and a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_ktv_audio_record_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpKtvAudioRecordGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in a fixed order and stop at the first miss: if llIndicator is absent,
    // contentView and imgClose are found, id is left at R.id.llIndicator, tvRecord and vpView are
    // never checked, and the exception names llIndicator.
    missingId: {
      id = R.id.contentView;
      RoundLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.vpView;
      ViewPager vpView = ViewBindings.findChildViewById(rootView, id);
      if (vpView == null) {
        break missingId;
      }

      return new CVpKtvAudioRecordGuideBinding((ConstraintLayout) rootView, contentView, imgClose,
          llIndicator, tvRecord, vpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

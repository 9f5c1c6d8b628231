/*
 * Binds the c_vp_dialog_send_love_medal layout, giving typed access to a Material TabLayout, a
 * title and a ViewPager2 under a ConstraintLayout root. Both inflate methods end in bind, which
 * requires all three children.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.cpnt_welnelor.R;

import com.google.android.material.tabs.TabLayout;

public final class CVpDialogSendLoveMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout classifyTabLayout;

  @NonNull
  public final TextView titleText;

  /**
   * This is ViewPager2 from androidx.viewpager2, a different class from the older ViewPager, so
   * the layout must declare this type or a subclass for the lookup cast to pass.
   */
  @NonNull
  public final ViewPager2 loveMedalPager;

  private CVpDialogSendLoveMedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout classifyTabLayout, @NonNull TextView titleText,
      @NonNull ViewPager2 loveMedalPager) {
    this.rootView = rootView;
    this.classifyTabLayout = classifyTabLayout;
    this.titleText = titleText;
    this.loveMedalPager = loveMedalPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogSendLoveMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogSendLoveMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean passed to inflate is always false, which keeps the return value the layout root.
    // The caller's flag only controls the addView call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_dialog_send_love_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogSendLoveMedalBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.tbClassify;
      TabLayout classifyTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (classifyTabLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vpLoveMedal;
      ViewPager2 loveMedalPager = ViewBindings.findChildViewById(rootView, id);
      if (loveMedalPager == null) {
        break missingId;
      }

      return new CVpDialogSendLoveMedalBinding((ConstraintLayout) rootView, classifyTabLayout,
          titleText, loveMedalPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

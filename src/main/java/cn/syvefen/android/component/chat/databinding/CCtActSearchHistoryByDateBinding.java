/*
 * Inflates the c_ct_act_search_history_by_date layout and binds its DayPickerView, a LinearLayout
 * and a CommonNavigateBar under a LinearLayout root. Both inflate overloads pass the root to bind,
 * which looks up the three ids in field order. The result is either a holder with every field
 * populated or a NullPointerException naming the first absent id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.component.calendarlistview.DayPickerView;
import cn.syvefen.android.component.chat.R;

public final class CCtActSearchHistoryByDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DayPickerView dpCalendar;

  @NonNull
  public final LinearLayout llWeek;

  @NonNull
  public final CommonNavigateBar titleBar;

  private CCtActSearchHistoryByDateBinding(@NonNull LinearLayout rootView,
      @NonNull DayPickerView dpCalendar, @NonNull LinearLayout llWeek,
      @NonNull CommonNavigateBar titleBar) {
    this.rootView = rootView;
    this.dpCalendar = dpCalendar;
    this.llWeek = llWeek;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtActSearchHistoryByDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtActSearchHistoryByDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, and parent only provides
    // layout parameters.
    View root = inflater.inflate(R.layout.c_ct_act_search_history_by_date, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtActSearchHistoryByDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      // If dp_calendar is found but ll_week is missing, the break leaves id at R.id.ll_week, and
      // title_bar is never looked up.
      id = R.id.dp_calendar;
      DayPickerView dpCalendar = ViewBindings.findChildViewById(rootView, id);
      if (dpCalendar == null) {
        break missingId;
      }

      id = R.id.ll_week;
      LinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }

      // The lookup is confined to this root's descendants, so another layout using the same
      // title_bar id does not affect it.
      id = R.id.title_bar;
      CommonNavigateBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all three views exist, and the root cast requires a LinearLayout.
      return new CCtActSearchHistoryByDateBinding((LinearLayout) rootView, dpCalendar, llWeek,
          titleBar);
    }
    // Only the first missing id is named, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

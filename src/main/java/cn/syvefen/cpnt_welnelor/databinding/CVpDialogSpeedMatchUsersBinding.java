/*
 * Binds the c_vp_dialog_speed_match_users layout. bind finds its six named children under a
 * ConstraintLayout root and keeps them in final fields, and the inflate overloads inflate the
 * layout and pass the result to bind. It has the same fields as the speed-match apply binding
 * except the flTip container. A missing child stops construction with a NullPointerException that
 * names it.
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
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_welnelor.R;

import com.google.android.material.tabs.TabLayout;

public final class CVpDialogSpeedMatchUsersBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final TabLayout onlineTab;
   @NonNull
   public final View space;
   @NonNull
   public final TextView title;
   @NonNull
   public final View touchClose;
   @NonNull
   public final TouchSlideLinearLayout tslLayout;
   @NonNull
   public final ViewPager viewPager;

   private CVpDialogSpeedMatchUsersBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout onlineTab, @NonNull View space, @NonNull TextView title, @NonNull View touchClose, @NonNull TouchSlideLinearLayout tslLayout, @NonNull ViewPager viewPager) {
      this.rootView = rootView;
      this.onlineTab = onlineTab;
      this.space = space;
      this.title = title;
      this.touchClose = touchClose;
      this.tslLayout = tslLayout;
      this.viewPager = viewPager;
   }

   @NonNull
   public static CVpDialogSpeedMatchUsersBinding bind(@NonNull View view) {
      // Each lookup runs only if the one before succeeded, and id is updated before each, so at
      // the throw id is the first child not found. With tslLayout missing, for instance, the
      // message ends in the resource name of R.id.tslLayout.
      int id = R.id.online_tab;
      TabLayout onlineTab = (TabLayout)ViewBindings.findChildViewById(view, id);
      if (onlineTab != null) {
         id = R.id.space;
         View space = ViewBindings.findChildViewById(view, id);
         if (space != null) {
            id = R.id.title;
            TextView title = (TextView)ViewBindings.findChildViewById(view, id);
            if (title != null) {
               id = R.id.touch_close;
               View touchClose = ViewBindings.findChildViewById(view, id);
               if (touchClose != null) {
                  id = R.id.tslLayout;
                  TouchSlideLinearLayout tslLayout = (TouchSlideLinearLayout)ViewBindings.findChildViewById(view, id);
                  if (tslLayout != null) {
                     id = R.id.viewPager;
                     ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(view, id);
                     if (viewPager != null) {
                        // A root that is not a ConstraintLayout raises ClassCastException here
                        // rather than the missing-view error.
                        return new CVpDialogSpeedMatchUsersBinding((ConstraintLayout)view, onlineTab, space, title, touchClose, tslLayout, viewPager);
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static CVpDialogSpeedMatchUsersBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the inflater has nothing to build layout params from, so layout_
      // attributes on the layout's root element are dropped.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CVpDialogSpeedMatchUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here so the result is the inflated root. When attachToParent
      // is true the view is added afterwards, and a null parent then fails at addView.
      View view = inflater.inflate(R.layout.c_vp_dialog_speed_match_users, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}

/*
 * Binds the c_vp_dialog_turtle_clue layout: a ConstraintLayout root with an IndicatorTabLayout, a
 * title text, a close image and a ViewPager. bind resolves the four children once into final
 * fields, and both inflate overloads inflate the layout and finish in bind.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.platform.view.IndicatorTabLayout;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogTurtleClueBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   /**
    * Typed ImageView and filled from touch_close, so the view with that id must be an ImageView or
    * bind fails with ClassCastException.
    */
   @NonNull
   public final ImageView touchClose;
   /**
    * Filled from tab_layout, with an underscore, just as viewPager is filled from view_pager.
    */
   @NonNull
   public final IndicatorTabLayout tabLayout;
   @NonNull
   public final TextView title;
   @NonNull
   public final ViewPager viewPager;

   /**
    * Parameters follow bind's lookup order rather than the field declaration order.
    */
   private CVpDialogTurtleClueBinding(@NonNull ConstraintLayout rootView, @NonNull IndicatorTabLayout tabLayout, @NonNull TextView title, @NonNull ImageView touchClose, @NonNull ViewPager viewPager) {
      this.rootView = rootView;
      this.tabLayout = tabLayout;
      this.title = title;
      this.touchClose = touchClose;
      this.viewPager = viewPager;
   }

   @NonNull
   public static CVpDialogTurtleClueBinding bind(@NonNull View view) {
      // Lookups stop at the first null, and id then still holds that child's id. With view_pager
      // missing, for example, the three earlier views are found and the message names view_pager.
      int id = R.id.tab_layout;
      IndicatorTabLayout tabLayout = (IndicatorTabLayout)ViewBindings.findChildViewById(view, id);
      if (tabLayout != null) {
         id = R.id.title;
         TextView title = (TextView)ViewBindings.findChildViewById(view, id);
         if (title != null) {
            id = R.id.touch_close;
            ImageView touchClose = (ImageView)ViewBindings.findChildViewById(view, id);
            if (touchClose != null) {
               id = R.id.view_pager;
               ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(view, id);
               if (viewPager != null) {
                  return new CVpDialogTurtleClueBinding((ConstraintLayout)view, tabLayout, title, touchClose, viewPager);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static CVpDialogTurtleClueBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CVpDialogTurtleClueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false so bind receives the layout root. A given parent only
      // supplies layout params until the optional addView, which needs a non-null parent.
      View view = inflater.inflate(R.layout.c_vp_dialog_turtle_clue, parent, false);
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

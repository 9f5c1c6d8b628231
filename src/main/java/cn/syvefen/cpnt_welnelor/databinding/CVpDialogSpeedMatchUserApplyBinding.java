/*
 * Holds typed references to the seven named children of the c_vp_dialog_speed_match_user_apply
 * layout and to its ConstraintLayout root. Both inflate overloads end in bind, and bind can also
 * be given a root that was inflated elsewhere. Either way, each child is found once and kept in a
 * final field, so later reads cost no tree search. If any child is missing, no instance is made
 * and bind throws a NullPointerException naming that child.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class CVpDialogSpeedMatchUserApplyBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final FrameLayout flTipContainer;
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

   private CVpDialogSpeedMatchUserApplyBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flTipContainer, @NonNull TabLayout onlineTab, @NonNull View space, @NonNull TextView title, @NonNull View touchClose, @NonNull TouchSlideLinearLayout tslLayout, @NonNull ViewPager viewPager) {
      this.rootView = rootView;
      this.flTipContainer = flTipContainer;
      this.onlineTab = onlineTab;
      this.space = space;
      this.title = title;
      this.touchClose = touchClose;
      this.tslLayout = tslLayout;
      this.viewPager = viewPager;
   }

   @NonNull
   public static CVpDialogSpeedMatchUserApplyBinding bind(@NonNull View view) {
      // Children are looked up in a fixed order, each only after all earlier ones were found, and
      // id always holds the one last tried. When the chain falls through, id therefore names the
      // first missing child. For example, with title absent, id is R.id.title at the throw and the
      // message ends in its resource name, of the form package:id/title.
      int id = R.id.flTip;
      FrameLayout flTipContainer = (FrameLayout)ViewBindings.findChildViewById(view, id);
      if (flTipContainer != null) {
         id = R.id.online_tab;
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
                           // The root is cast too, so a layout whose top element is not a
                           // ConstraintLayout fails here with ClassCastException even when every
                           // child is present.
                           return new CVpDialogSpeedMatchUserApplyBinding((ConstraintLayout)view, flTipContainer, onlineTab, space, title, touchClose, tslLayout, viewPager);
                        }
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
   public static CVpDialogSpeedMatchUserApplyBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CVpDialogSpeedMatchUserApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is given only so the inflater can build layout params for the root.
      // attachToRoot stays false so the returned view is the layout root, not the parent.
      // Attaching is done by hand, so attachToParent true needs a non-null parent.
      View view = inflater.inflate(R.layout.c_vp_dialog_speed_match_user_apply, parent, false);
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

/*
 * Binds the c_vp_dialog_transfer_red_packet_list layout, whose ConstraintLayout root holds a
 * background image, a close image and a RecyclerView. bind resolves all three once into final
 * fields, and the inflate overloads inflate the layout and hand the root to bind.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogTransferRedPacketListBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ImageView bg;
   @NonNull
   public final ImageView ivBottomClose;
   @NonNull
   public final RecyclerView recyclerView;

   private CVpDialogTransferRedPacketListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg, @NonNull ImageView ivBottomClose, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.bg = bg;
      this.ivBottomClose = ivBottomClose;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public static CVpDialogTransferRedPacketListBinding bind(@NonNull View view) {
      // The three ids are tried in the order bg, ivBottomClose, recyclerView, and id keeps the
      // last one tried. So a missing recyclerView, with the first two present, yields a message
      // naming recyclerView.
      int id = R.id.bg;
      ImageView bg = (ImageView)ViewBindings.findChildViewById(view, id);
      if (bg != null) {
         id = R.id.ivBottomClose;
         ImageView ivBottomClose = (ImageView)ViewBindings.findChildViewById(view, id);
         if (ivBottomClose != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
               // Casting the root means the layout's top element must be a ConstraintLayout.
               return new CVpDialogTransferRedPacketListBinding((ConstraintLayout)view, bg, ivBottomClose, recyclerView);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static CVpDialogTransferRedPacketListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CVpDialogTransferRedPacketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets the root pick up layout params from parent
      // without being added. Adding happens only on request and then requires parent to be
      // non-null.
      View view = inflater.inflate(R.layout.c_vp_dialog_transfer_red_packet_list, parent, false);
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

/*
 * Binds the c_vp_item_transfer_packet_list layout, a ConstraintLayout root with two ImageViews and
 * three TextViews, and exposes them as final fields. Both inflate methods inflate the layout and
 * then reach bind, which looks up the five children in declaration order. The binding is built
 * only when all five are present; otherwise bind throws, naming the missing id.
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

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemTransferPacketListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivItemBg;
    @NonNull
    public final ImageView ivItemPacket;
    @NonNull
    public final TextView tvGoto;
    @NonNull
    public final TextView tvItemDesc;
    @NonNull
    public final TextView tvItemNum;

    private CVpItemTransferPacketListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivItemBg, @NonNull ImageView ivItemPacket,
                                             @NonNull TextView tvGoto, @NonNull TextView tvItemDesc, @NonNull TextView tvItemNum) {
        this.rootView = rootView;
        this.ivItemBg = ivItemBg;
        this.ivItemPacket = ivItemPacket;
        this.tvGoto = tvGoto;
        this.tvItemDesc = tvItemDesc;
        this.tvItemNum = tvItemNum;
    }

    @NonNull
    public static CVpItemTransferPacketListBinding bind(@NonNull View view) {
        // Five nested lookups share id, which is reassigned just before each search; if tvGoto is
        // absent, the throw resolves R.id.tvGoto, and tvItemDesc and tvItemNum are never searched.
        int id = R.id.ivItemBg;
        ImageView ivItemBg = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivItemBg != null) {
            id = R.id.ivItemPacket;
            ImageView ivItemPacket = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivItemPacket != null) {
                id = R.id.tvGoto;
                TextView tvGoto = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvGoto != null) {
                    id = R.id.tvItemDesc;
                    TextView tvItemDesc = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvItemDesc != null) {
                        id = R.id.tvItemNum;
                        TextView tvItemNum = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvItemNum != null) {
                            // The root is cast here, after every child is found, so a missing
                            // child is reported before a wrongly typed root would fail the cast.
                            return new CVpItemTransferPacketListBinding((ConstraintLayout) view, ivItemBg, ivItemPacket, tvGoto, tvItemDesc, tvItemNum);
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id into its resource name, so the message shows a
        // readable id instead of a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpItemTransferPacketListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the view gets no parent layout parameters and is not attached; the
        // caller must add getRoot() to a container itself.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemTransferPacketListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so inflate returns the layout root
        // and not the parent; the parent only sets layout parameters, and attaching is done by
        // addView below.
        View inflate = layoutInflater.inflate(R.layout.c_vp_item_transfer_packet_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

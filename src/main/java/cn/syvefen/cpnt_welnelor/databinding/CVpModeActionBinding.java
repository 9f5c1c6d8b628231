/*
 * Binds the c_vp_mode_action layout, whose ConstraintLayout root holds one required
 * AuctionAreaView. inflate creates the tree and passes its root to bind. bind finds the child by
 * id and returns a holder with the root and the child, or throws if the child is absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.AuctionAreaView;

public final class CVpModeActionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AuctionAreaView auctionAreaView;

    private CVpModeActionBinding(@NonNull ConstraintLayout rootView,
            @NonNull AuctionAreaView auctionAreaView) {
        this.rootView = rootView;
        this.auctionAreaView = auctionAreaView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpModeActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpModeActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied after inflating instead of being passed to the inflater, so
        // the returned view is always this layout's root, which bind then casts.
        View root = inflater.inflate(R.layout.c_vp_mode_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpModeActionBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // With a single lookup, the code after this block is reached only when auctionAreaView was
        // not found, and id still holds its value for the message.
        missingId: {
            id = R.id.auctionAreaView;
            AuctionAreaView auctionAreaView = ViewBindings.findChildViewById(rootView, id);
            if (auctionAreaView == null) {
                break missingId;
            }

            // The cast happens only after the child was found, and a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new CVpModeActionBinding((ConstraintLayout) rootView, auctionAreaView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

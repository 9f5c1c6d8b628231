/*
 * Wraps the contact item layout: a RelativeLayout root holding a rounded head image, a
 * LinearLayout and a name TextView. inflate creates the tree and passes it to bind. bind finds the
 * three children by id in a fixed order and builds the binding only once all three exist;
 * otherwise it throws, naming the first one absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.view.RoundedImageView;

public final class CCtItemContractBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RoundedImageView imgHead;
    @NonNull
    public final LinearLayout llContact;
    @NonNull
    public final TextView tvName;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private CCtItemContractBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView imgHead,
            @NonNull LinearLayout llContact, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.llContact = llContact;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemContractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Supplying the parent lets the inflater build matching layout params without attaching.
        // Attaching here would make inflate return the parent, so the root is added afterwards.
        View root = inflater.inflate(R.layout.c_ct_item_contract, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemContractBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for the error. With img_head present but both ll_contact and tv_name
        // absent, the break happens at ll_contact, so only that name is reported and tv_name is
        // never searched.
        missingId: {
            id = R.id.img_head;
            RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.ll_contact;
            LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
            if (llContact == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout; any other root type
            // throws ClassCastException instead of the missing-id error.
            return new CCtItemContractBinding((RelativeLayout) rootView, imgHead, llContact, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

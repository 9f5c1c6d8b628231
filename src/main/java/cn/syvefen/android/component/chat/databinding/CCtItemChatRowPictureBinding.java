/*
 * Binds the c_ct_item_chat_row_picture layout, a ConstraintLayout root holding a RoundImageView, a
 * LottieAnimationView and a TextView. inflate creates the tree and passes its root to bind. bind
 * checks image, lot_loading and txt_read_mark in that order.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtItemChatRowPictureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView image;

    @NonNull
    public final LottieAnimationView lotLoading;

    @NonNull
    public final TextView txtReadMark;

    /**
     * Private; bind is the only caller, and it calls this only after all three views were found.
     */
    private CCtItemChatRowPictureBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundImageView image, @NonNull LottieAnimationView lotLoading,
            @NonNull TextView txtReadMark) {
        this.rootView = rootView;
        this.image = image;
        this.lotLoading = lotLoading;
        this.txtReadMark = txtReadMark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatRowPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatRowPictureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so it returns the item root rather than the parent.
        // addView below attaches the root when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_chat_row_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatRowPictureBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup so that a break leaves it on the ID that failed.
            id = R.id.image;
            RoundImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.lot_loading;
            LottieAnimationView lotLoading = ViewBindings.findChildViewById(rootView, id);
            if (lotLoading == null) {
                break missingId;
            }

            id = R.id.txt_read_mark;
            TextView txtReadMark = ViewBindings.findChildViewById(rootView, id);
            if (txtReadMark == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CCtItemChatRowPictureBinding((ConstraintLayout) rootView, image, lotLoading,
                    txtReadMark);
        }
        // Example: a layout without lot_loading breaks at the second check, so the message names
        // lot_loading and txt_read_mark is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

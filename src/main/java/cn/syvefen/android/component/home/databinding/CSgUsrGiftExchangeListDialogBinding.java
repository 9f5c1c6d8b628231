/*
 * Binds the views of the c_sg_usr_gift_exchange_list_dialog layout to typed fields. inflate builds
 * the view tree from that layout and hands its root to bind. bind looks up each required child by
 * ID under the root and casts it to its expected type. Only if all of them are present does it
 * pass them to the private constructor. bind can also be called on an existing tree, provided its
 * root is a FrameLayout and every required ID is beneath it.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CSgUsrGiftExchangeListDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as rootFrame, since bind passes rootView for
     * both.
     */
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final ConstraintLayout rlContent;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final RecyclerView rvGiftList;
    @NonNull
    public final TextView tvRightBtn;
    @NonNull
    public final TextView tvTitle;

    private CSgUsrGiftExchangeListDialogBinding(@NonNull FrameLayout rootLayout,
                                                @NonNull LinearLayout llBottom,
                                                @NonNull ConstraintLayout rlContent,
                                                @NonNull FrameLayout rootFrame,
                                                @NonNull RecyclerView rvGiftList,
                                                @NonNull TextView tvRightBtn,
                                                @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.llBottom = llBottom;
        this.rlContent = rlContent;
        this.rootFrame = rootFrame;
        this.rvGiftList = rvGiftList;
        this.tvRightBtn = tvRightBtn;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CSgUsrGiftExchangeListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSgUsrGiftExchangeListDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new root instead of the parent, and
        // bind needs that root. The parent still supplies the root's layout params, and attaching
        // happens by hand below.
        View root = inflater.inflate(R.layout.c_sg_usr_gift_exchange_list_dialog, parent, false);
        // When this flag is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSgUsrGiftExchangeListDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so a break leaves id naming the first
        // view that was not found. The views after it are never checked.
        missingId:
        {
            id = R.id.llBottom;
            LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.rlContent;
            ConstraintLayout rlContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            // This view is taken from rootView rather than looked up, so id is unchanged. A root
            // of another class throws ClassCastException here, not the missing-view error.
            FrameLayout rootFrame = (FrameLayout) rootView;

            id = R.id.rvGiftList;
            RecyclerView rvGiftList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvGiftList == null) {
                break missingId;
            }

            id = R.id.tvRightBtn;
            TextView tvRightBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRightBtn == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CSgUsrGiftExchangeListDialogBinding((FrameLayout) rootView, llBottom,
                    rlContent, rootFrame, rvGiftList, tvRightBtn, tvTitle);
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

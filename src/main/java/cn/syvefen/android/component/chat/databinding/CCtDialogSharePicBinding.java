/*
 * Binds the share-picture dialog layout, rooted in a RelativeLayout, to a photo view, a bottom
 * LinearLayout, several text views and a plain View. bind checks six child ids in order and throws
 * on the first one missing. rootLayout is not looked up at all but is the root itself, so rootView
 * and rootLayout always refer to the same object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogSharePicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView confirmSend;

    /**
     * Same object as rootView; public, unlike rootView, and set from the root cast in bind.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final TextView tvCancle;

    @NonNull
    public final TextView tvSend;

    /**
     * Declared as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewFir;

    private CCtDialogSharePicBinding(@NonNull RelativeLayout rootView, @NonNull TextView confirmSend,
            @NonNull RelativeLayout rootLayout, @NonNull ImageView ivPhoto,
            @NonNull LinearLayout llBottom, @NonNull TextView tvCancle, @NonNull TextView tvSend,
            @NonNull View viewFir) {
        this.rootView = rootView;
        this.confirmSend = confirmSend;
        this.rootLayout = rootLayout;
        this.ivPhoto = ivPhoto;
        this.llBottom = llBottom;
        this.tvCancle = tvCancle;
        this.tvSend = tvSend;
        this.viewFir = viewFir;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogSharePicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogSharePicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true the root is added to parent below, which
        // then must be non-null.
        View root = inflater.inflate(R.layout.c_ct_dialog_share_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogSharePicBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // A break leaves id at the failed lookup; with confirm_send and iv_photo present but
        // ll_bottom absent, the exception names ll_bottom.
        missingId: {
            id = R.id.confirm_send;
            TextView confirmSend = ViewBindings.findChildViewById(rootView, id);
            if (confirmSend == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView and never returns the root, so the
            // root's own reference is taken by casting rootView; this cast throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.iv_photo;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.tv_cancle;
            TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
            if (tvCancle == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.view_fir;
            // Any view class is accepted here because the target type is View.
            View viewFir = ViewBindings.findChildViewById(rootView, id);
            if (viewFir == null) {
                break missingId;
            }

            return new CCtDialogSharePicBinding((RelativeLayout) rootView, confirmSend, rootLayout, ivPhoto,
                    llBottom, tvCancle, tvSend, viewFir);
        }
        // Converts the missing numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

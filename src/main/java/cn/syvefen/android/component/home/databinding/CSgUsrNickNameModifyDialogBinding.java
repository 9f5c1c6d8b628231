/*
 * Binds the views of the c_sg_usr_nick_name_modify_dialog layout to typed fields. inflate builds
 * the tree from that layout and passes its root to bind. bind checks eight child IDs in a fixed
 * order, casts each view to its declared type, and stops at the first one it cannot find. When all
 * eight are present, the private constructor stores them together with the root, which must be a
 * RelativeLayout. The root is stored twice, as the private rootLayout and the public
 * rootContainer, while rlContent is a separate child found by its own ID.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.view.CaptureTouchEditText;

public final class CSgUsrNickNameModifyDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ConstraintLayout clPhoneNumber;
    /**
     * This view must be a CaptureTouchEditText, not merely a TextView or EditText, or the cast in
     * bind throws ClassCastException.
     */
    @NonNull
    public final CaptureTouchEditText etName;
    @NonNull
    public final ImageView ivClean;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final TextView tvLeftBtn;
    @NonNull
    public final TextView tvModifyTips;
    @NonNull
    public final TextView tvRightBtn;
    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after every lookup has returned non-null. Parameters are positional
     * and four of them are TextViews, so reordering them here without reordering the call in bind
     * would swap those views with no error.
     */
    private CSgUsrNickNameModifyDialogBinding(@NonNull RelativeLayout rootLayout,
                                              @NonNull ConstraintLayout clPhoneNumber,
                                              @NonNull CaptureTouchEditText etName,
                                              @NonNull ImageView ivClean,
                                              @NonNull RelativeLayout rlContent,
                                              @NonNull RelativeLayout rootContainer,
                                              @NonNull TextView tvLeftBtn,
                                              @NonNull TextView tvModifyTips,
                                              @NonNull TextView tvRightBtn,
                                              @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.clPhoneNumber = clPhoneNumber;
        this.etName = etName;
        this.ivClean = ivClean;
        this.rlContent = rlContent;
        this.rootContainer = rootContainer;
        this.tvLeftBtn = tvLeftBtn;
        this.tvModifyTips = tvModifyTips;
        this.tvRightBtn = tvRightBtn;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CSgUsrNickNameModifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSgUsrNickNameModifyDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // attachToRoot is false so this call returns the new root, not the parent. The parent, if
        // one is given, still shapes the root's layout params.
        View root = inflater.inflate(R.layout.c_sg_usr_nick_name_modify_dialog, parent, false);
        // A true flag with a null parent makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSgUsrNickNameModifyDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the view that failed. For
        // example, if et_name is absent, the block exits at that step with id equal to
        // R.id.et_name, and iv_clean and the IDs after it are never looked up.
        missingId:
        {
            id = R.id.cl_phone_number;
            ConstraintLayout clPhoneNumber = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPhoneNumber == null) {
                break missingId;
            }

            id = R.id.et_name;
            CaptureTouchEditText etName = (CaptureTouchEditText) ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.iv_clean;
            ImageView ivClean = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClean == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            // The root is not searched for by ID. A root of another class throws
            // ClassCastException here instead of the missing-view error.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = R.id.tv_left_btn;
            TextView tvLeftBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLeftBtn == null) {
                break missingId;
            }

            id = R.id.tv_modify_tips;
            TextView tvModifyTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvModifyTips == null) {
                break missingId;
            }

            id = R.id.tv_right_btn;
            TextView tvRightBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRightBtn == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CSgUsrNickNameModifyDialogBinding((RelativeLayout) rootView, clPhoneNumber,
                    etName, ivClean, rlContent, rootContainer, tvLeftBtn, tvModifyTips, tvRightBtn,
                    tvTitle);
        }
        // This is reached only through a break. getResourceName converts the stored ID into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

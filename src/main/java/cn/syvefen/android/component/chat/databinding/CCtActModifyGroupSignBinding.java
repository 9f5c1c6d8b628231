/*
 * Binds the c_ct_act_modify_group_sign layout, a LinearLayout root with back and delete
 * ImageViews, an EditText for the content, and TextViews for the ok action, size, title and tip.
 * The inflate overloads create the tree and delegate to bind. bind checks seven ids in order and
 * returns a binding only when all exist. Otherwise it throws NullPointerException naming the first
 * absent id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

/**
 * {@link ViewBinding Binding} class for {@link R.layout c_ct_act_modify_group_sign}.
 */
public final class CCtActModifyGroupSignBinding implements ViewBinding {
    /**
     * Not public; callers get it, typed as LinearLayout, through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView modifySignBackBtn;

    @NonNull
    public final EditText modifySignContent;

    /**
     * The ok action is typed as a TextView, so click handling has to be set on a TextView rather
     * than a Button.
     */
    @NonNull
    public final TextView modifySignOkBtn;

    @NonNull
    public final TextView modifySignSize;

    @NonNull
    public final TextView modifySignTitleText;

    @NonNull
    public final TextView tvTip;

    /**
     * Four trailing parameters are TextViews and the first two are ImageViews. Argument order must
     * match bind's call exactly, because a swap within a type compiles but binds the wrong view.
     */
    private CCtActModifyGroupSignBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
            @NonNull ImageView modifySignBackBtn, @NonNull EditText modifySignContent,
            @NonNull TextView modifySignOkBtn, @NonNull TextView modifySignSize,
            @NonNull TextView modifySignTitleText, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.modifySignBackBtn = modifySignBackBtn;
        this.modifySignContent = modifySignContent;
        this.modifySignOkBtn = modifySignOkBtn;
        this.modifySignSize = modifySignSize;
        this.modifySignTitleText = modifySignTitleText;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActModifyGroupSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActModifyGroupSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches; the following addView does, so attachToParent true needs a
        // non-null parent, while false with a null parent is valid.
        View root = inflater.inflate(R.layout.c_ct_act_modify_group_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActModifyGroupSignBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId:
        {
            // Each id is assigned before its lookup, and the first null breaks out. For example,
            // if iv_delete and modify_sign_back_btn exist but modify_sign_content does not, the
            // third check breaks with id equal to R.id.modify_sign_content.
            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.modify_sign_back_btn;
            ImageView modifySignBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (modifySignBackBtn == null) {
                break missingId;
            }

            id = R.id.modify_sign_content;
            EditText modifySignContent = ViewBindings.findChildViewById(rootView, id);
            if (modifySignContent == null) {
                break missingId;
            }

            id = R.id.modify_sign_ok_btn;
            // The local's TextView type casts the lookup result, so a view under this id of an
            // unrelated type throws ClassCastException here.
            TextView modifySignOkBtn = ViewBindings.findChildViewById(rootView, id);
            if (modifySignOkBtn == null) {
                break missingId;
            }

            id = R.id.modify_sign_size;
            TextView modifySignSize = ViewBindings.findChildViewById(rootView, id);
            if (modifySignSize == null) {
                break missingId;
            }

            id = R.id.modify_sign_title_text;
            TextView modifySignTitleText = ViewBindings.findChildViewById(rootView, id);
            if (modifySignTitleText == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Built only after all seven views are found; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new CCtActModifyGroupSignBinding((LinearLayout) rootView, ivDelete, modifySignBackBtn,
                    modifySignContent, modifySignOkBtn, modifySignSize, modifySignTitleText, tvTip);
        }
        // For the earlier example, the message names modify_sign_content in package:id/entry form,
        // taken from the id left set by the failed step.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

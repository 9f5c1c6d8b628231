/*
 * Binds the c_usr_dialog_new_tool layout, rooted at a RelativeLayout, to typed fields for two
 * images, a button container, an icon holder and two text views. The static inflate overloads
 * produce the view tree and delegate to bind. bind looks up each child by id in a fixed order and
 * throws a NullPointerException naming the first absent view. The root appears twice in the
 * binding, as root and as rootLayout, because bind uses the root view itself for the latter.
 */
package cn.syvefen.android.component.home.databinding;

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

import cn.syvefen.android.component.home.R;

public final class CUsrDialogNewToolBinding implements ViewBinding {
    /**
     * Returned by getRoot; holds the same object as rootLayout.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llButtonContainer;

    /**
     * Filled from the root itself rather than by id lookup, so it is never a separate child view.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout rlIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private CUsrDialogNewToolBinding(@NonNull RelativeLayout root, @NonNull ImageView imgHead,
            @NonNull ImageView ivClose, @NonNull LinearLayout llButtonContainer,
            @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout rlIcon,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.root = root;
        this.imgHead = imgHead;
        this.ivClose = ivClose;
        this.llButtonContainer = llButtonContainer;
        this.rootLayout = rootLayout;
        this.rlIcon = rlIcon;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CUsrDialogNewToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogNewToolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true, the root is added with addView
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.c_usr_dialog_new_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogNewToolBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null; for example, with img_head present and ivClose missing,
        // id is R.id.ivClose at the break and the later lookups are skipped.
        missingId: {
            id = R.id.img_head;
            ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llButtonContainer;
            LinearLayout llButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (llButtonContainer == null) {
                break missingId;
            }

            // Cast rather than looked up, so there is no null check and id keeps the last checked
            // value; a root that is not a RelativeLayout throws ClassCastException here.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.rl_icon;
            RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
            if (rlIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CUsrDialogNewToolBinding((RelativeLayout) rootView, imgHead, ivClose,
                    llButtonContainer, rootLayout, rlIcon, tvContent, tvTitle);
        }
        // Converts the stored id into its resource name for the message; the throw replaces
        // returning a binding with missing views.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

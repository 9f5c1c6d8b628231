/*
 * Wraps the notice chat item, with two bubble containers, a title, a description, a tip text and a
 * rounded image. inflate creates the tree from R.layout.c_ct_item_chat_message_notice and hands it
 * to bind. bind takes bubble1 straight from the root and looks up the remaining five views by id.
 * The first absent id stops the search and makes bind throw.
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

public final class CCtItemChatMessageNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Holds the root view itself, so it is the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout bubble1;
    @NonNull
    public final ConstraintLayout bubble2;
    @NonNull
    public final TextView desc;
    @NonNull
    public final RoundImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tipDesc;

    private CCtItemChatMessageNoticeBinding(@NonNull ConstraintLayout rootLayout,
                                            @NonNull ConstraintLayout bubble1, @NonNull ConstraintLayout bubble2,
                                            @NonNull TextView desc, @NonNull RoundImageView image, @NonNull TextView title,
                                            @NonNull TextView tipDesc) {
        this.rootLayout = rootLayout;
        this.bubble1 = bubble1;
        this.bubble2 = bubble2;
        this.desc = desc;
        this.image = image;
        this.title = title;
        this.tipDesc = tipDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemChatMessageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.c_ct_item_chat_message_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatMessageNoticeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // No id is checked for bubble1: the root is cast directly, so a root that is not a
            // ConstraintLayout throws ClassCastException here. id is first assigned only at the
            // bubble2 lookup, which comes before any break.
            ConstraintLayout bubble1 = (ConstraintLayout) rootView;

            // bubble2 must be a ConstraintLayout somewhere below the root; the root itself is not
            // searched.
            id = R.id.bubble2;
            ConstraintLayout bubble2 = ViewBindings.findChildViewById(rootView, id);
            if (bubble2 == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.image;
            RoundImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The field tipDesc maps to the id tv_tip_des. Keep the two in step when editing the
            // layout.
            id = R.id.tv_tip_des;
            TextView tipDesc = ViewBindings.findChildViewById(rootView, id);
            if (tipDesc == null) {
                break missingId;
            }

            // rootView is passed twice, as rootLayout and as bubble1.
            return new CCtItemChatMessageNoticeBinding((ConstraintLayout) rootView, bubble1, bubble2,
                    desc, image, title, tipDesc);
        }
        // A break only ever follows one of the five id lookups, so id is always assigned when this
        // line runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

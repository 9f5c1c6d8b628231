/*
 * Binds c_ct_item_mask_answer_select_row, a ConstraintLayout root, to a RecyclerView rvItems and a
 * TextView tv_question, and also exposes the root itself as itemLayout. inflate creates the root
 * and passes it to bind. bind looks up the two children in order and throws NullPointerException
 * naming the first one missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemMaskAnswerSelectRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The same object as rootLayout, since bind passes rootView for both.
     */
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final RecyclerView itemsRecyclerView;
    @NonNull
    public final TextView questionText;

    private CCtItemMaskAnswerSelectRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout itemLayout, @NonNull RecyclerView itemsRecyclerView, @NonNull TextView questionText) {
        this.rootLayout = rootLayout;
        this.itemLayout = itemLayout;
        this.itemsRecyclerView = itemsRecyclerView;
        this.questionText = questionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemMaskAnswerSelectRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemMaskAnswerSelectRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the item root. Adding it afterwards when
        // attachToParent is true requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_mask_answer_select_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemMaskAnswerSelectRowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast happens before any lookup, so a root of the wrong type throws
            // ClassCastException even when both children exist. It also makes itemLayout ==
            // getRoot() hold for every instance.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;
            id = R.id.rvItems;
            RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (itemsRecyclerView != null) {
                // Reached only with rvItems present. If tv_question is missing, id stays
                // R.id.tv_question for the message.
                id = R.id.tv_question;
                TextView questionText = ViewBindings.findChildViewById(rootView, id);
                if (questionText != null) {
                    return new CCtItemMaskAnswerSelectRowBinding((ConstraintLayout) rootView, itemLayout, itemsRecyclerView, questionText);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

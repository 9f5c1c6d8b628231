/*
 * Binds the item_comment_subgroup layout: a LinearLayout root holding three TextViewEllipsis
 * lines, a total TextView and the LinearLayout around that total. Both inflate overloads end in
 * bind. bind resolves the five children by id and throws naming the first missing one; otherwise
 * it returns a binding whose views are all non-null.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.square.widget.TextViewEllipsis;
import cn.syvefen.android.square.R;

public final class ItemCommentSubgroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewEllipsis commentSubOne;

    @NonNull
    public final TextViewEllipsis commentSubThree;

    @NonNull
    public final TextView commentSubTotal;

    @NonNull
    public final LinearLayout commentSubTotalLayout;

    @NonNull
    public final TextViewEllipsis commentSubTwo;

    /**
     * Only bind calls this. The arguments follow the lookup order, so one, three, total, total
     * layout and two are passed in that sequence.
     */
    private ItemCommentSubgroupBinding(@NonNull LinearLayout rootView,
            @NonNull TextViewEllipsis commentSubOne, @NonNull TextViewEllipsis commentSubThree,
            @NonNull TextView commentSubTotal, @NonNull LinearLayout commentSubTotalLayout,
            @NonNull TextViewEllipsis commentSubTwo) {
        this.rootView = rootView;
        this.commentSubOne = commentSubOne;
        this.commentSubThree = commentSubThree;
        this.commentSubTotal = commentSubTotal;
        this.commentSubTotalLayout = commentSubTotalLayout;
        this.commentSubTwo = commentSubTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so no LayoutParams come from the root's layout_
     * attributes.
     */
    @NonNull
    public static ItemCommentSubgroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to build LayoutParams. Attaching is done with addView afterwards, so
     * bind gets the layout root. When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static ItemCommentSubgroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_comment_subgroup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in id-name order (one, three, total, total_layout, two). For example, if both
     * comment_sub_two and comment_sub_three are absent, the break happens at comment_sub_three,
     * and that is the id reported.
     */
    @NonNull
    public static ItemCommentSubgroupBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.comment_sub_one;
            TextViewEllipsis commentSubOne = ViewBindings.findChildViewById(rootView, id);
            if (commentSubOne == null) {
                break missingId;
            }

            id = R.id.comment_sub_three;
            TextViewEllipsis commentSubThree = ViewBindings.findChildViewById(rootView, id);
            if (commentSubThree == null) {
                break missingId;
            }

            id = R.id.comment_sub_total;
            TextView commentSubTotal = ViewBindings.findChildViewById(rootView, id);
            if (commentSubTotal == null) {
                break missingId;
            }

            id = R.id.comment_sub_total_layout;
            LinearLayout commentSubTotalLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentSubTotalLayout == null) {
                break missingId;
            }

            id = R.id.comment_sub_two;
            TextViewEllipsis commentSubTwo = ViewBindings.findChildViewById(rootView, id);
            if (commentSubTwo == null) {
                break missingId;
            }

            // Reached only when all five views were found. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new ItemCommentSubgroupBinding((LinearLayout) rootView, commentSubOne,
                    commentSubThree, commentSubTotal, commentSubTotalLayout, commentSubTwo);
        }
        // Converts the id from the last break into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

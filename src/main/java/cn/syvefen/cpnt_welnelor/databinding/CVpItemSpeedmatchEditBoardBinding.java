/*
 * Binds the c_vp_item_speedmatch_edit_board layout, a ConstraintLayout root holding an
 * EmojiTextView and two TextViews, and exposes those three children as final fields. Callers
 * either inflate the layout through one of the two inflate methods, both of which end in bind, or
 * call bind on a view they already hold. bind resolves each child by id and, if one is absent,
 * throws a NullPointerException naming the first one it could not find.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpItemSpeedmatchEditBoardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EmojiTextView tvEditContext;
    @NonNull
    public final TextView tvEditCount;
    @NonNull
    public final TextView tvEditHint;

    private CVpItemSpeedmatchEditBoardBinding(@NonNull ConstraintLayout rootView, @NonNull EmojiTextView tvEditContext, @NonNull TextView tvEditCount,
                                              @NonNull TextView tvEditHint) {
        this.rootView = rootView;
        this.tvEditContext = tvEditContext;
        this.tvEditCount = tvEditCount;
        this.tvEditHint = tvEditHint;
    }

    @NonNull
    public static CVpItemSpeedmatchEditBoardBinding bind(@NonNull View view) {
        // id always holds the resource currently being searched, so after a failed lookup the
        // throw below reports that id; if tvEditCount is missing, tvEditHint is never searched.
        int id = R.id.tvEditContext;
        EmojiTextView tvEditContext = (EmojiTextView) ViewBindings.findChildViewById(view, id);
        if (tvEditContext != null) {
            id = R.id.tvEditCount;
            TextView tvEditCount = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvEditCount != null) {
                id = R.id.tvEditHint;
                TextView tvEditHint = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvEditHint != null) {
                    // The root is cast only after all three children are found, so a missing child
                    // is reported before a root of the wrong type could fail the cast.
                    return new CVpItemSpeedmatchEditBoardBinding((ConstraintLayout) view, tvEditContext, tvEditCount, tvEditHint);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpItemSpeedmatchEditBoardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemSpeedmatchEditBoardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is passed as false so the returned view is the layout's own root, which
        // bind needs; the parent only supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.c_vp_item_speedmatch_edit_board, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

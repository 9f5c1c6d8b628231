/*
 * Binds a ConstraintLayout card whose only required child is a GroupSquareHeadView. bind finds
 * that child by id under the root and throws a NullPointerException naming the id if it is absent.
 * inflate builds the layout detached, optionally adds it to the parent and binds it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.view.GroupSquareHeadView;

public final class CCtGroupSquareHeadCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final GroupSquareHeadView groupSquareHeadCard;

    private CCtGroupSquareHeadCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull GroupSquareHeadView groupSquareHeadCard) {
        this.rootView = rootView;
        this.groupSquareHeadCard = groupSquareHeadCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupSquareHeadCardBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // With a single lookup, the only id this error path can report is groupSquareHeadCard.
        missingId: {
            id = R.id.groupSquareHeadCard;
            GroupSquareHeadView groupSquareHeadCard = ViewBindings.findChildViewById(rootView, id);
            if (groupSquareHeadCard == null) {
                break missingId;
            }

            // The root is cast after the lookup, so a root of another type raises
            // ClassCastException here.
            return new CCtGroupSquareHeadCardBinding((ConstraintLayout) rootView,
                    groupSquareHeadCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtGroupSquareHeadCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupSquareHeadCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps parent only as a source of layout params until
        // the explicit addView below.
        View root = inflater.inflate(R.layout.c_ct_group_square_head_card, parent, false);
        // A true flag with a null parent fails at addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Binds the c_ct_item_backflow_head layout: a ConstraintLayout root with one ImageView and two
 * TextViews. inflate creates the tree and passes it to bind. bind looks up each child and either
 * builds the binding or throws, naming the first missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemBackflowHeadBinding implements ViewBinding {
    @NonNull
    public final ImageView backflowImage;
    @NonNull
    public final TextView leaveNumText;
    @NonNull
    public final TextView leaveText;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * leaveNumText comes before leaveText here, while bind finds tv_leave first. Both are
     * TextView, so a swapped argument would still compile.
     */
    private CCtItemBackflowHeadBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView backflowImage, @NonNull TextView leaveNumText,
            @NonNull TextView leaveText) {
        this.rootLayout = rootLayout;
        this.backflowImage = backflowImage;
        this.leaveNumText = leaveNumText;
        this.leaveText = leaveText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemBackflowHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemBackflowHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below so that bind gets
        // the new root.
        View root = inflater.inflate(R.layout.c_ct_item_backflow_head, parent, false);
        // Calling with attachToParent true and a null parent throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemBackflowHeadBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // If both tv_leave and tv_leave_num are missing, the error names tv_leave, because it is
        // checked first.
        missingId: {
            id = R.id.img_backflow;
            ImageView backflowImage = ViewBindings.findChildViewById(rootView, id);
            if (backflowImage == null) {
                break missingId;
            }

            id = R.id.tv_leave;
            TextView leaveText = ViewBindings.findChildViewById(rootView, id);
            if (leaveText == null) {
                break missingId;
            }

            id = R.id.tv_leave_num;
            TextView leaveNumText = ViewBindings.findChildViewById(rootView, id);
            if (leaveNumText == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
            return new CCtItemBackflowHeadBinding((ConstraintLayout) rootView, backflowImage,
                    leaveNumText, leaveText);
        }
        // Builds the message from the name of the id that failed, ending in id/ followed by the
        // entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

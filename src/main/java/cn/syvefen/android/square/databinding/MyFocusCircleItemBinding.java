/*
 * Binds the my_focus_circle_item layout, whose root is a ConstraintLayout, to typed fields for its
 * icon, name, red-dot and sub-info views and two Guidelines. An instance comes either from
 * inflate, which builds the tree from the layout resource, optionally attaches it and then
 * delegates, or from bind applied to an existing view. bind finds each of the six children by id
 * in declaration order and calls the private constructor only when all of them exist. A missing
 * child aborts with a NullPointerException naming its resource, so a returned binding always has
 * every field filled.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.square.R;

public final class MyFocusCircleItemBinding implements ViewBinding {
    /**
     * The same object that was passed to bind; getRoot returns it so callers can add it to a
     * hierarchy or set it as content.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MateImageView circleIcon;

    @NonNull
    public final TextView circleName;

    /**
     * A RingRedDotView from an external widget library; bind requires it in the same way as the
     * platform views.
     */
    @NonNull
    public final RingRedDotView circleRedDot;

    @NonNull
    public final TextView circleSubInfo;

    /**
     * Both Guidelines are required by bind, so removing either id from the layout makes bind
     * throw.
     */
    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final Guideline guideLine2;

    private MyFocusCircleItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull MateImageView circleIcon, @NonNull TextView circleName,
            @NonNull RingRedDotView circleRedDot, @NonNull TextView circleSubInfo,
            @NonNull Guideline guideLine, @NonNull Guideline guideLine2) {
        this.rootView = rootView;
        this.circleIcon = circleIcon;
        this.circleName = circleName;
        this.circleRedDot = circleRedDot;
        this.circleSubInfo = circleSubInfo;
        this.guideLine = guideLine;
        this.guideLine2 = guideLine2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyFocusCircleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, a null parent makes parent.addView throw NullPointerException, so
     * callers must pass a parent in that case.
     */
    @NonNull
    public static MyFocusCircleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as this layout's
        // ConstraintLayout root, which the cast in bind depends on.
        View root = inflater.inflate(R.layout.my_focus_circle_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyFocusCircleItemBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.circleIcon;
            // findChildViewById is generic, so the cast to the field's type happens at this
            // assignment; a view with this id but an unrelated class throws ClassCastException
            // here instead of yielding null.
            MateImageView circleIcon = ViewBindings.findChildViewById(rootView, id);
            if (circleIcon == null) {
                break missingId;
            }

            id = R.id.circleName;
            TextView circleName = ViewBindings.findChildViewById(rootView, id);
            if (circleName == null) {
                break missingId;
            }

            id = R.id.circleRedDot;
            RingRedDotView circleRedDot = ViewBindings.findChildViewById(rootView, id);
            if (circleRedDot == null) {
                break missingId;
            }

            id = R.id.circleSubInfo;
            TextView circleSubInfo = ViewBindings.findChildViewById(rootView, id);
            if (circleSubInfo == null) {
                break missingId;
            }

            id = R.id.guideLine;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.guideLine2;
            Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
            if (guideLine2 == null) {
                break missingId;
            }

            // The root cast requires the inflated top-level view to be a ConstraintLayout; all six
            // children were found beneath it.
            return new MyFocusCircleItemBinding((ConstraintLayout) rootView, circleIcon, circleName,
                    circleRedDot, circleSubInfo, guideLine, guideLine2);
        }
        // Only reached by a break. For example, if circleIcon and circleName exist but
        // circleRedDot does not, id still equals R.id.circleRedDot, its resource name goes into
        // the message, and the last three lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

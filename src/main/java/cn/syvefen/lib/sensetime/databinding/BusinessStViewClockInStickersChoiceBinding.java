/*
 * Gives typed access to the five views of the business_st_view_clock_in_stickers_choice layout.
 * inflate adds that layout's views straight into the supplied parent, and then binds the parent
 * itself. As a result, the parent becomes this binding's root instead of a new view. bind throws a
 * NullPointerException naming the first required id it cannot find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class BusinessStViewClockInStickersChoiceBinding implements ViewBinding {
    /**
     * A plain View, not a specific layout type. bind accepts any root, and after inflate this is
     * the parent that was passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton dayPlusButton;

    @NonNull
    public final ImageButton daySubtractButton;

    @NonNull
    public final ImageView stickerShowView;

    @NonNull
    public final TextView clockInTypeText;

    @NonNull
    public final TextView dayText;

    /**
     * Private; only bind creates instances, once all five children are found.
     */
    private BusinessStViewClockInStickersChoiceBinding(@NonNull View rootView,
            @NonNull ImageButton dayPlusButton, @NonNull ImageButton daySubtractButton,
            @NonNull ImageView stickerShowView, @NonNull TextView clockInTypeText,
            @NonNull TextView dayText) {
        this.rootView = rootView;
        this.dayPlusButton = dayPlusButton;
        this.daySubtractButton = daySubtractButton;
        this.stickerShowView = stickerShowView;
        this.clockInTypeText = clockInTypeText;
        this.dayText = dayText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Takes no attach flag: the parent is required and always receives the inflated views.
     */
    @NonNull
    public static BusinessStViewClockInStickersChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checks for null explicitly, because the NonNull annotation alone does not stop a null at
        // run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent. A second call on the
        // same parent adds another copy of them.
        inflater.inflate(R.layout.business_st_view_clock_in_stickers_choice, parent);
        // Binds parent rather than the inflated view, so lookups search the parent's whole
        // subtree, including any children it already had.
        return bind(parent);
    }

    @NonNull
    public static BusinessStViewClockInStickersChoiceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ib_day_plus;
            ImageButton dayPlusButton = ViewBindings.findChildViewById(rootView, id);
            if (dayPlusButton == null) {
                break missingId;
            }

            id = R.id.ib_day_subtract;
            ImageButton daySubtractButton = ViewBindings.findChildViewById(rootView, id);
            if (daySubtractButton == null) {
                break missingId;
            }

            id = R.id.iv_sticker_show;
            ImageView stickerShowView = ViewBindings.findChildViewById(rootView, id);
            if (stickerShowView == null) {
                break missingId;
            }

            id = R.id.tv_clock_in_type;
            TextView clockInTypeText = ViewBindings.findChildViewById(rootView, id);
            if (clockInTypeText == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView dayText = ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }

            return new BusinessStViewClockInStickersChoiceBinding(rootView, dayPlusButton,
                    daySubtractButton, stickerShowView, clockInTypeText, dayText);
        }
        // The failing id is turned into its package:type/entry name. If ib_day_plus is missing,
        // the message names it, because it is the first id checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

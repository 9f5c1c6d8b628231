/*
 * Binds the c_sq_layout_home_page_pick_date layout: a ConstraintLayout root with a DateWheelLayout
 * picker and a title row made of a background view and three text views. Both inflate overloads
 * end in bind. bind resolves the five children in a fixed order and throws on the first one that
 * is absent.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.view.datepicker.DateWheelLayout;
import cn.syvefen.android.square.R;

public final class CSqLayoutHomePagePickDateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    /**
     * Bound from R.id.layout_date_picker. Its type is the DateWheelLayout from this module's
     * view.datepicker package, and it is the first view bind resolves.
     */
    @NonNull
    public final DateWheelLayout datePicker;

    @NonNull
    public final TextView title;

    /**
     * Bound from R.id.v_title_bg. cancel, confirm and title come from tv_cancel, tv_confirm and
     * tv_title.
     */
    @NonNull
    public final View titleBg;

    /**
     * Arguments arrive in lookup order. Three adjacent TextView parameters can be swapped without
     * a compile error, so keep this order in step with bind.
     */
    private CSqLayoutHomePagePickDateBinding(@NonNull ConstraintLayout rootView, @NonNull DateWheelLayout datePicker,
                                             @NonNull TextView cancel, @NonNull TextView confirm, @NonNull TextView title,
                                             @NonNull View titleBg) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.cancel = cancel;
        this.confirm = confirm;
        this.title = title;
        this.titleBg = titleBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutHomePagePickDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutHomePagePickDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The optional addView below does the attaching and
        // needs parent to be non-null in that case.
        View root = inflater.inflate(R.layout.c_sq_layout_home_page_pick_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqLayoutHomePagePickDateBinding bind(@NonNull View rootView) {
        int id;
        // A failed null check falls through to the break with id still set to the absent view's
        // ID. For example, an absent tv_title leaves id at R.id.tv_title.
        missingId: {
            id = R.id.layout_date_picker;
            DateWheelLayout datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker != null) {
                id = R.id.tv_cancel;
                TextView cancel = ViewBindings.findChildViewById(rootView, id);
                if (cancel != null) {
                    id = R.id.tv_confirm;
                    TextView confirm = ViewBindings.findChildViewById(rootView, id);
                    if (confirm != null) {
                        id = R.id.tv_title;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = R.id.v_title_bg;
                            View titleBg = ViewBindings.findChildViewById(rootView, id);
                            if (titleBg != null) {
                                // Casting assumes a ConstraintLayout root; any other root type
                                // throws ClassCastException.
                                return new CSqLayoutHomePagePickDateBinding((ConstraintLayout) rootView, datePicker,
                                        cancel, confirm, title, titleBg);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Resolves the failing ID to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

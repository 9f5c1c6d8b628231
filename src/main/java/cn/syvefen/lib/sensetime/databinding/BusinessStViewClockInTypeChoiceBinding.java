/*
 * Gives typed access to a button and a list from the business_st_view_clock_in_type_choice layout.
 * inflate adds the layout's views into the given parent and binds that parent as the root. bind
 * throws a NullPointerException naming the first of the two ids it cannot find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class BusinessStViewClockInTypeChoiceBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Taken from ib_clock_in; the view there must be an ImageButton, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final ImageButton clockInButton;

    @NonNull
    public final RecyclerView clockInTypeList;

    private BusinessStViewClockInTypeChoiceBinding(@NonNull View rootView,
            @NonNull ImageButton clockInButton, @NonNull RecyclerView clockInTypeList) {
        this.rootView = rootView;
        this.clockInButton = clockInButton;
        this.clockInTypeList = clockInTypeList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BusinessStViewClockInTypeChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message parent, before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent. Calling this again on the same parent adds the
        // views a second time.
        inflater.inflate(R.layout.business_st_view_clock_in_type_choice, parent);
        // The parent, not a new view, becomes the binding's root.
        return bind(parent);
    }

    @NonNull
    public static BusinessStViewClockInTypeChoiceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ib_clock_in;
            ImageButton clockInButton = ViewBindings.findChildViewById(rootView, id);
            if (clockInButton == null) {
                break missingId;
            }

            id = R.id.rv_clock_in_type;
            RecyclerView clockInTypeList = ViewBindings.findChildViewById(rootView, id);
            if (clockInTypeList == null) {
                break missingId;
            }

            return new BusinessStViewClockInTypeChoiceBinding(rootView, clockInButton,
                    clockInTypeList);
        }
        // ib_clock_in is checked first, so if both ids are missing the message names only that
        // one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

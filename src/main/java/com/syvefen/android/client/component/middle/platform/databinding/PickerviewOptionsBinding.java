/*
 * Binds the pickerview_options layout: a LinearLayout root holding a nested LinearLayout and three
 * WheelView instances. bind gathers the four views by id and builds the instance. The inflate
 * overloads only create the tree, optionally attach it, and call bind.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.view.wheel.WheelView;


public final class PickerviewOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * WheelView comes from another package. bind requires the view under options1 to be that
     * class, or a ClassCastException is raised during lookup.
     */
    @NonNull
    public final WheelView options1;

    @NonNull
    public final WheelView options2;

    @NonNull
    public final WheelView options3;

    @NonNull
    public final LinearLayout optionsPicker;

    /**
     * The three WheelView parameters are interchangeable to the compiler, so options1, options2
     * and options3 must keep this order to land in the matching fields.
     */
    private PickerviewOptionsBinding(@NonNull LinearLayout rootView, @NonNull WheelView options1,
                                    @NonNull WheelView options2, @NonNull WheelView options3,
                                    @NonNull LinearLayout optionsPicker) {
        this.rootView = rootView;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.optionsPicker = optionsPicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerviewOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerviewOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // bind assumes the ids and root class of R.layout.pickerview_options, so binding a tree
        // from another layout throws.
        View root = inflater.inflate(R.layout.pickerview_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerviewOptionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.options1;
            WheelView options1 = ViewBindings.findChildViewById(rootView, id);
            if (options1 == null) {
                break missingId;
            }

            id = R.id.options2;
            WheelView options2 = ViewBindings.findChildViewById(rootView, id);
            if (options2 == null) {
                break missingId;
            }

            id = R.id.options3;
            WheelView options3 = ViewBindings.findChildViewById(rootView, id);
            if (options3 == null) {
                break missingId;
            }

            // The id is spelled optionspicker in lower case, while the field is optionsPicker.
            id = R.id.optionspicker;
            LinearLayout optionsPicker = ViewBindings.findChildViewById(rootView, id);
            if (optionsPicker == null) {
                break missingId;
            }

            return new PickerviewOptionsBinding((LinearLayout) rootView, options1, options2,
                    options3, optionsPicker);
        }
        // Reached only through a break. At that point id holds the last constant assigned, which
        // is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

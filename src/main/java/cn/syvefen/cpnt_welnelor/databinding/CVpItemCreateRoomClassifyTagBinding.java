/*
 * Binds a layout whose root is itself a single RadioButton, so bind has no children to find. It
 * casts the given view and stores it as both rootView and tagButton.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemCreateRoomClassifyTagBinding implements ViewBinding {
    @NonNull
    public final RadioButton tagButton;
    @NonNull
    private final RadioButton rootView;

    private CVpItemCreateRoomClassifyTagBinding(@NonNull RadioButton rootView, @NonNull RadioButton tagButton) {
        this.rootView = rootView;
        this.tagButton = tagButton;
    }

    @NonNull public static CVpItemCreateRoomClassifyTagBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.c_vp_item_create_room_classify_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CVpItemCreateRoomClassifyTagBinding.bind(root);
    }

    @NonNull public static CVpItemCreateRoomClassifyTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override public RadioButton getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemCreateRoomClassifyTagBinding bind(@NonNull View view) {
        // The explicit check throws with the message "rootView" before the cast. A view that is
        // not a RadioButton throws ClassCastException at the cast instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        RadioButton radioButton = (RadioButton) view;
        return new CVpItemCreateRoomClassifyTagBinding(radioButton, radioButton);
    }
}

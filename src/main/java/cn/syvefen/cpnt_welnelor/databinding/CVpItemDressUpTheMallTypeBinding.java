/*
 * Binds a layout whose root is a lone TextView. bind casts it once and stores it as both rootView
 * and typeText.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemDressUpTheMallTypeBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView typeText;

    private CVpItemDressUpTheMallTypeBinding(@NonNull TextView rootView, @NonNull TextView typeText) {
        this.rootView = rootView;
        this.typeText = typeText;
    }

    @NonNull public static CVpItemDressUpTheMallTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens through addView below, so attachToParent true with a null parent
        // throws there.
        View root = inflater.inflate(R.layout.c_vp_item_dress_up_the_mall_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CVpItemDressUpTheMallTypeBinding.bind(root);
    }

    @NonNull public static CVpItemDressUpTheMallTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemDressUpTheMallTypeBinding bind(@NonNull View view) {
        // A null view fails here with the message "rootView". A view that is not a TextView fails
        // at the cast on the next step with ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) view;
        return new CVpItemDressUpTheMallTypeBinding(textView, textView);
    }
}

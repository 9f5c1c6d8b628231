/*
 * Binds the hall blank layout, a LinearLayoutCompat root with a single required TextView found by
 * id. inflate creates the view and passes it to bind, which returns a binding holding both views
 * or throws, naming the missing id.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.camera.cpnt.R;


public final class CtNftExhibitionHallBlankBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView description;

    private CtNftExhibitionHallBlankBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView description) {
        this.rootView = rootView;
        this.description = description;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static CtNftExhibitionHallBlankBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtNftExhibitionHallBlankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params here. With attachToParent true, parent
        // must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.ct_nft_exhibition_hall_blank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtNftExhibitionHallBlankBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before the lookup so that the code after the block can report it if the lookup
        // fails.
        missingId: {
            id = R.id.tvDesc;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayoutCompat; any other type throws
            // ClassCastException here.
            return new CtNftExhibitionHallBlankBinding((LinearLayoutCompat) rootView, description);
        }
        // tvDesc is the only lookup, so it is the only id that can be named in this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the c_ct_item_boarding_guidance layout, a FrameLayout root holding one TextView. inflate
 * creates the tree and passes it to bind. bind either finds tvContent and returns the binding or
 * throws, naming that id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemBoardingGuidanceBinding implements ViewBinding {
    @NonNull
    public final TextView contentText;
    @NonNull
    private final FrameLayout rootLayout;

    private CCtItemBoardingGuidanceBinding(@NonNull FrameLayout rootLayout,
            @NonNull TextView contentText) {
        this.rootLayout = rootLayout;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemBoardingGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemBoardingGuidanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_boarding_guidance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemBoardingGuidanceBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that the code after the block can still read it.
        int id;
        // With a single lookup, the throw below is reached only when tvContent is absent.
        missingId: {
            id = R.id.tvContent;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new CCtItemBoardingGuidanceBinding((FrameLayout) rootView, contentText);
        }
        // The message always ends with the resource name of tvContent, since no other lookup can
        // fail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

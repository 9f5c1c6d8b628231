/*
 * Binds the c_ct_item_bubble_privilege layout, a ConstraintLayout root with two images, a title
 * and a selection background view. inflate creates the tree and passes it to bind. bind resolves
 * the four children in a fixed order and either builds the binding or throws, naming the first id
 * it did not find.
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

public final class CCtItemBubblePrivilegeBinding implements ViewBinding {
    @NonNull
    public final ImageView bubbleImage;
    @NonNull
    public final TextView bubbleTitleText;
    @NonNull
    public final ImageView radioImage;
    /**
     * Typed as plain View, so any view type with id vSelectBg is accepted.
     */
    @NonNull
    public final View selectBgView;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The parameter order differs from the field order: radioImage comes before bubbleTitleText.
     * bubbleImage and radioImage are both ImageView, so swapping them in the call compiles and
     * binds the wrong images.
     */
    private CCtItemBubblePrivilegeBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView bubbleImage, @NonNull ImageView radioImage,
            @NonNull TextView bubbleTitleText, @NonNull View selectBgView) {
        this.rootLayout = rootLayout;
        this.bubbleImage = bubbleImage;
        this.radioImage = radioImage;
        this.bubbleTitleText = bubbleTitleText;
        this.selectBgView = selectBgView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemBubblePrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemBubblePrivilegeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent only for layout params; attaching is done below so that bind receives
        // the new root.
        View root = inflater.inflate(R.layout.c_ct_item_bubble_privilege, parent, false);
        // A null parent with attachToParent true throws on this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemBubblePrivilegeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // The order is imgBubble, imgRadio, tvBubbleTitle, vSelectBg. If imgRadio and vSelectBg
        // are both missing, the error names imgRadio.
        missingId: {
            id = R.id.imgBubble;
            ImageView bubbleImage = ViewBindings.findChildViewById(rootView, id);
            if (bubbleImage == null) {
                break missingId;
            }

            id = R.id.imgRadio;
            ImageView radioImage = ViewBindings.findChildViewById(rootView, id);
            if (radioImage == null) {
                break missingId;
            }

            id = R.id.tvBubbleTitle;
            TextView bubbleTitleText = ViewBindings.findChildViewById(rootView, id);
            if (bubbleTitleText == null) {
                break missingId;
            }

            id = R.id.vSelectBg;
            View selectBgView = ViewBindings.findChildViewById(rootView, id);
            if (selectBgView == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, not the lookup order.
            // rootView must be a ConstraintLayout.
            return new CCtItemBubblePrivilegeBinding((ConstraintLayout) rootView, bubbleImage,
                    radioImage, bubbleTitleText, selectBgView);
        }
        // Reports the id held when the break happened, so the message ends in something like
        // id/tvBubbleTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

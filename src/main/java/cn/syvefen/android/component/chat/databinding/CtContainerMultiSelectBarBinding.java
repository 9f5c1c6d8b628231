/*
 * Holds typed references to the views of the ct_container_multi_select_bar layout. inflate builds
 * the tree and passes its root to bind. bind checks that each child id is present and then builds
 * the holder through the private constructor, or throws and names the first missing view. The root
 * LinearLayout is exposed both by getRoot and as container.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CtContainerMultiSelectBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same LinearLayout as rootView. bind passes the cast root for both parameters.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView selectImage;

    @NonNull
    public final TextView selectAllText;

    @NonNull
    public final TextView selectCancelText;

    @NonNull
    public final TextView selectDeleteText;

    @NonNull
    public final ImageView multiSelectImage;

    private CtContainerMultiSelectBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull ImageView selectImage, @NonNull TextView selectAllText, @NonNull TextView selectCancelText,
            @NonNull TextView selectDeleteText, @NonNull ImageView multiSelectImage) {
        this.rootView = rootView;
        this.container = container;
        this.selectImage = selectImage;
        this.selectAllText = selectAllText;
        this.selectCancelText = selectCancelText;
        this.selectDeleteText = selectDeleteText;
        this.multiSelectImage = multiSelectImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CtContainerMultiSelectBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtContainerMultiSelectBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root and not the
        // parent. The view is added to the parent only when attachToParent is true, and in that
        // case parent must be non-null.
        View root = inflater.inflate(R.layout.ct_container_multi_select_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtContainerMultiSelectBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes first here, so a root of any other type throws ClassCastException
            // before any id is checked. The root is taken directly because findChildViewById only
            // searches its descendants.
            LinearLayout container = (LinearLayout) rootView;

            // Lookups run in this order, and id always holds the current one. The first id that is
            // not found is the one named in the exception.
            id = R.id.img_select;
            ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
            if (selectImage == null) {
                break missingId;
            }

            id = R.id.multi_select_all;
            TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
            if (selectAllText == null) {
                break missingId;
            }

            id = R.id.multi_select_cancel;
            TextView selectCancelText = ViewBindings.findChildViewById(rootView, id);
            if (selectCancelText == null) {
                break missingId;
            }

            id = R.id.multi_select_delete;
            TextView selectDeleteText = ViewBindings.findChildViewById(rootView, id);
            if (selectDeleteText == null) {
                break missingId;
            }

            id = R.id.multi_select_img;
            ImageView multiSelectImage = ViewBindings.findChildViewById(rootView, id);
            if (multiSelectImage == null) {
                break missingId;
            }

            // container fills both the rootView and container parameters.
            return new CtContainerMultiSelectBarBinding(container, container, selectImage,
                    selectAllText, selectCancelText, selectDeleteText, multiSelectImage);
        }
        // Reached only by a break out of missingId. The resource name makes the message readable
        // instead of showing a raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

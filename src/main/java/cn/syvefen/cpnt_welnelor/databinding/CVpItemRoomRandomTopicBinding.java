/*
 * Binds the random-topic item layout, a FrameLayout root with a selector image, a topic name and a
 * line view. inflate builds R.layout.c_vp_item_room_random_topic and passes the root to bind,
 * which finds the three children by id and returns them together or throws a NullPointerException
 * naming the first missing one.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemRoomRandomTopicBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgSelector;

    @NonNull
    public final TextView tvTopicName;

    /**
     * Only needs to be some View; no narrower type is checked for v_line.
     */
    @NonNull
    public final View vLine;

    private CVpItemRoomRandomTopicBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgSelector, @NonNull TextView tvTopicName, @NonNull View vLine) {
        this.rootView = rootView;
        this.imgSelector = imgSelector;
        this.tvTopicName = tvTopicName;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemRoomRandomTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields an unattached root for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemRoomRandomTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent, if given, only decides the root's layout params.
        View root = inflater.inflate(R.layout.c_vp_item_room_random_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRoomRandomTopicBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        missingId: {
            // The layout ids are snake case, img_selector, tv_topic_name and v_line, and map to
            // the camel-case fields.
            id = R.id.img_selector;
            ImageView imgSelector = ViewBindings.findChildViewById(rootView, id);
            if (imgSelector == null) {
                break missingId;
            }

            id = R.id.tv_topic_name;
            TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicName == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // A root that is not a FrameLayout makes this cast throw ClassCastException.
            return new CVpItemRoomRandomTopicBinding((FrameLayout) rootView, imgSelector,
                    tvTopicName, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the room-owner alert layout, whose root is a RelativeLayout, to typed fields. inflate
 * builds R.layout.c_vp_alert_room_owner_permmition and delegates to bind. bind searches for the
 * close icon, the ring image and the content text by id, and takes the container straight from the
 * root instead of searching for it. An absent child ends binding with a NullPointerException
 * naming its id. Otherwise all fields are set once in the private constructor.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpAlertRoomOwnerPermmitionBinding implements ViewBinding {
    /**
     * Same object as containerLayout. Both come from the root passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgAlertClose;

    @NonNull
    public final ImageView imgRing;

    /**
     * Not looked up by id. It is the root view cast to RelativeLayout, so it can never be the
     * missing view.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final TextView tvAlertContent;

    private CVpAlertRoomOwnerPermmitionBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgAlertClose, @NonNull ImageView imgRing,
            @NonNull RelativeLayout containerLayout, @NonNull TextView tvAlertContent) {
        this.rootView = rootView;
        this.imgAlertClose = imgAlertClose;
        this.imgRing = imgRing;
        this.containerLayout = containerLayout;
        this.tvAlertContent = tvAlertContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpAlertRoomOwnerPermmitionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpAlertRoomOwnerPermmitionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. It is added to parent only when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_alert_room_owner_permmition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpAlertRoomOwnerPermmitionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.img_alert_close;
            ImageView imgAlertClose = ViewBindings.findChildViewById(rootView, id);
            if (imgAlertClose == null) {
                break missingId;
            }

            id = R.id.img_ring;
            ImageView imgRing = ViewBindings.findChildViewById(rootView, id);
            if (imgRing == null) {
                break missingId;
            }

            // The container is the root itself, so no lookup happens and id is left unchanged. A
            // non-RelativeLayout root throws ClassCastException here, before tv_alert_content is
            // searched.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            id = R.id.tv_alert_content;
            TextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertContent == null) {
                break missingId;
            }

            // Reached only when both images and the content text were found.
            return new CVpAlertRoomOwnerPermmitionBinding((RelativeLayout) rootView, imgAlertClose, imgRing,
                    containerLayout, tvAlertContent);
        }
        // For example, if img_alert_close is found but img_ring is not, id holds R.id.img_ring and
        // the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

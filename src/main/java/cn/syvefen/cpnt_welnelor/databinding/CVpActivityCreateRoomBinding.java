/*
 * View binding that gives typed, non-null handles to the create-room screen's back icon, remainder
 * text, name input, random-name text and confirm text. Both inflate overloads inflate the layout
 * detached and attach it to a parent only on request. They then hand the root to bind, which looks
 * up each required child by id in a fixed order. The first missing child stops the lookup with a
 * NullPointerException that names its resource, so a binding exists only once all five children
 * are found.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

/** View binding of c_vp_activity_create_room (CreateRoomActivity). */
public final class CVpActivityCreateRoomBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvRemainder;

    @NonNull
    public final EditText roomName;

    @NonNull
    public final TextView randomName;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Private, so bind is the only path that builds a binding, which guarantees that every field
     * was found first.
     */
    private CVpActivityCreateRoomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull TextView tvRemainder, @NonNull EditText roomName, @NonNull TextView randomName,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvRemainder = tvRemainder;
        this.roomName = roomName;
        this.randomName = randomName;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivityCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivityCreateRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToParent false, so the inflate call returns the layout root
        // itself, which bind needs, and not the parent.
        View root = inflater.inflate(R.layout.c_vp_activity_create_room, parent, false);
        if (attachToParent) {
            // The parent must be non-null here; passing null together with true throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivityCreateRoomBinding bind(@NonNull View rootView) {
        // id always holds the id of the view being looked up, so when a lookup fails it names the
        // view that was missing.
        int id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            id = R.id.tv_remainder;
            TextView tvRemainder = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainder != null) {
                id = R.id.room_name;
                EditText roomName = ViewBindings.findChildViewById(rootView, id);
                if (roomName != null) {
                    id = R.id.random_name;
                    TextView randomName = ViewBindings.findChildViewById(rootView, id);
                    if (randomName != null) {
                        id = R.id.tv_confirm;
                        TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
                        if (tvConfirm != null) {
                            // The root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            return new CVpActivityCreateRoomBinding((LinearLayout) rootView, ivBack, tvRemainder,
                                    roomName, randomName, tvConfirm);
                        }
                    }
                }
            }
        }
        // Example: if tv_confirm alone is absent, the four earlier checks pass, id ends as
        // R.id.tv_confirm, and getResourceName turns it into its full package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the c_vp_ease_row_received_room_give_four_leaf layout, whose row shows a getter and a
 * sender, each with a head image and a name text, inside a LinearLayout bubble and content layout.
 * inflate produces the root and passes it to bind. bind runs six id lookups in a fixed order,
 * builds the instance only if all succeed, and otherwise throws with the first absent id's name.
 * The container field is the root RelativeLayout itself, not a looked-up child, so getRoot and
 * container return the same view.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpEaseRowReceivedRoomGiveFourLeafBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A LinearLayout here, so the bubble id must be declared as a LinearLayout in this layout,
     * even where other row layouts use a RelativeLayout under the same id.
     */
    @NonNull
    public final LinearLayout bubble;

    @NonNull
    public final ImageView getterHead;

    @NonNull
    public final ImageView senderHead;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * The same view as rootView; bind sets it from the root without a lookup.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView getterNameText;

    @NonNull
    public final TextView senderNameText;

    /**
     * Private; only bind calls it, and only after every lookup has returned a view.
     */
    private CVpEaseRowReceivedRoomGiveFourLeafBinding(@NonNull RelativeLayout rootView,
                                                      @NonNull LinearLayout bubble,
                                                      @NonNull ImageView getterHead,
                                                      @NonNull ImageView senderHead,
                                                      @NonNull LinearLayout contentLayout,
                                                      @NonNull RelativeLayout container,
                                                      @NonNull TextView getterNameText,
                                                      @NonNull TextView senderNameText) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.getterHead = getterHead;
        this.senderHead = senderHead;
        this.contentLayout = contentLayout;
        this.container = container;
        this.getterNameText = getterNameText;
        this.senderNameText = senderNameText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveFourLeafBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds the root later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveFourLeafBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached on purpose, so the result is the layout root and can go straight to
        // bind; a non-null parent still provides layout params.
        View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_give_four_leaf, parent,
                false);
        if (attachToParent) {
            // This runs only when attachToParent is true, and a null parent there throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveFourLeafBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            // Ids are tried in the order bubble, getter head, sender head, ll_content, getter
            // name, sender name, and the first one not found is the one reported.
            id = R.id.bubble;
            // Because the result is assigned to a LinearLayout, the bubble in this layout must be
            // a LinearLayout, or the assignment throws ClassCastException.
            LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.iv_userhead_getter;
            ImageView getterHead = ViewBindings.findChildViewById(rootView, id);
            if (getterHead == null) {
                break missingId;
            }

            id = R.id.iv_userhead_sender;
            ImageView senderHead = ViewBindings.findChildViewById(rootView, id);
            if (senderHead == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Comes from the root, so it has no failure path of its own; a root that is not a
            // RelativeLayout throws ClassCastException here.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.tv_signature_name_getter;
            TextView getterNameText = ViewBindings.findChildViewById(rootView, id);
            if (getterNameText == null) {
                break missingId;
            }

            // Last check; when the sender name is the only absent view, the error names
            // tv_signature_name_sender.
            id = R.id.tv_signature_name_sender;
            TextView senderNameText = ViewBindings.findChildViewById(rootView, id);
            if (senderNameText == null) {
                break missingId;
            }

            // The root is cast again here; this is the same object as container, so the two fields
            // are identical.
            return new CVpEaseRowReceivedRoomGiveFourLeafBinding((RelativeLayout) rootView, bubble,
                    getterHead, senderHead, contentLayout, container, getterNameText,
                    senderNameText);
        }
        // Reached only after a break, so id is the failed lookup; getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

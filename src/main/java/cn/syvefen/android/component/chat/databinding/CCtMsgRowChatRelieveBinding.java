/*
 * Holds typed references to the views of a row that shows a title, an icon, a switch and on/off
 * labels. inflate builds the layout and hands its root to bind, which looks up each child by id
 * and throws at the first absent one. The root is a ConstraintLayout and also serves as
 * cCtRelieveContainer, so those two fields refer to the same view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

public final class CCtMsgRowChatRelieveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same view as rootView, made public so callers can reach the container without calling
     * getRoot.
     */
    @NonNull
    public final ConstraintLayout cCtRelieveContainer;

    @NonNull
    public final MateImageView cCtRelieveIcon;

    @NonNull
    public final SwitchCompat cCtRelieveSwitch;

    @NonNull
    public final TextView cCtRelieveSwitchOffText;

    @NonNull
    public final TextView cCtRelieveSwitchOnText;

    @NonNull
    public final TextView cCtRelieveTitle;

    private CCtMsgRowChatRelieveBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cCtRelieveContainer, @NonNull MateImageView cCtRelieveIcon,
            @NonNull SwitchCompat cCtRelieveSwitch,
            @NonNull TextView cCtRelieveSwitchOffText, @NonNull TextView cCtRelieveSwitchOnText,
            @NonNull TextView cCtRelieveTitle) {
        this.rootView = rootView;
        this.cCtRelieveContainer = cCtRelieveContainer;
        this.cCtRelieveIcon = cCtRelieveIcon;
        this.cCtRelieveSwitch = cCtRelieveSwitch;
        this.cCtRelieveSwitchOffText = cCtRelieveSwitchOffText;
        this.cCtRelieveSwitchOnText = cCtRelieveSwitchOnText;
        this.cCtRelieveTitle = cCtRelieveTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtMsgRowChatRelieveBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no container layout params until the caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtMsgRowChatRelieveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent only shaping layout params. Attaching happens through
        // addView when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_msg_row_chat_relieve, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtMsgRowChatRelieveBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that could not be found.
        int id;
        // break jumps past this block with id set to the lookup that returned null; the only
        // normal exit is the return at the end of the block.
        missingId: {
            id = R.id.c_ct_relieve_icon;
            MateImageView cCtRelieveIcon = ViewBindings.findChildViewById(rootView, id);
            if (cCtRelieveIcon == null) {
                break missingId;
            }

            // Taken by cast because findChildViewById skips the root view itself. A root that is
            // not a ConstraintLayout throws ClassCastException here, after the icon lookup has
            // passed.
            ConstraintLayout cCtRelieveContainer = (ConstraintLayout) rootView;

            id = R.id.c_ct_relieve_switch;
            SwitchCompat cCtRelieveSwitch = ViewBindings.findChildViewById(rootView, id);
            if (cCtRelieveSwitch == null) {
                break missingId;
            }

            id = R.id.c_ct_relieve_switch_off_text;
            TextView cCtRelieveSwitchOffText = ViewBindings.findChildViewById(rootView, id);
            if (cCtRelieveSwitchOffText == null) {
                break missingId;
            }

            id = R.id.c_ct_relieve_switch_on_text;
            TextView cCtRelieveSwitchOnText = ViewBindings.findChildViewById(rootView, id);
            if (cCtRelieveSwitchOnText == null) {
                break missingId;
            }

            id = R.id.c_ct_relieve_title;
            TextView cCtRelieveTitle = ViewBindings.findChildViewById(rootView, id);
            if (cCtRelieveTitle == null) {
                break missingId;
            }

            return new CCtMsgRowChatRelieveBinding((ConstraintLayout) rootView,
                    cCtRelieveContainer, cCtRelieveIcon, cCtRelieveSwitch,
                    cCtRelieveSwitchOffText, cCtRelieveSwitchOnText,
                    cCtRelieveTitle);
        }
        // Example: with c_ct_relieve_title absent, id is R.id.c_ct_relieve_title, and the thrown
        // message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

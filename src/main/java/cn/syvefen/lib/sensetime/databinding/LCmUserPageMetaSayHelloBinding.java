/*
 * Holds typed references to the seven children of the plaza say-hello bar and to its LinearLayout
 * root. The inflate methods inflate the layout and pass the result to bind, and bind can also be
 * called directly on a root inflated elsewhere. bind resolves every child by id and creates the
 * binding only when all are present; otherwise it throws with the name of the first id that was
 * not found.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.nawa.widget.MessagePreviewView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.view.TextureVideoPlayer;

/**
 * Holds the views of l_cm_user_page_meta_say_hello, the plaza's say-hello entry bar: the current user's
 * avatar, a preview of the latest board messages (or a hint when there are none), the hello animation,
 * the say-hi and text entries and the leave-a-message button.
 */
public final class LCmUserPageMetaSayHelloBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the root to LinearLayout, so a different root type
     * fails there.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RingAvatarView avatarView;
    @NonNull
    public final MessagePreviewView messagePreviewView;
    @NonNull
    public final TextView emptyHintView;
    @NonNull
    public final TextureVideoPlayer helloAnimView;
    @NonNull
    public final TextView sayHiEntryView;
    @NonNull
    public final TextView textInputView;
    @NonNull
    public final TextView leaveMessageButton;

    private LCmUserPageMetaSayHelloBinding(@NonNull LinearLayout rootView, @NonNull RingAvatarView avatarView, @NonNull MessagePreviewView messagePreviewView, @NonNull TextView emptyHintView, @NonNull TextureVideoPlayer helloAnimView, @NonNull TextView sayHiEntryView, @NonNull TextView textInputView, @NonNull TextView leaveMessageButton) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.messagePreviewView = messagePreviewView;
        this.emptyHintView = emptyHintView;
        this.helloAnimView = helloAnimView;
        this.sayHiEntryView = sayHiEntryView;
        this.textInputView = textInputView;
        this.leaveMessageButton = leaveMessageButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the longer inflate with a null parent and no attachment.
     */
    @NonNull
    public static LCmUserPageMetaSayHelloBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation is told not to attach, so the parent serves only for layout params; addView
     * attaches afterwards when asked. A null parent with attachToParent true throws
     * NullPointerException.
     */
    @NonNull
    public static LCmUserPageMetaSayHelloBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.l_cm_user_page_meta_say_hello, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are found below the root in a fixed order, avatarView first and leaveMessageButton
     * last; the search stops at the first one missing.
     */
    @NonNull
    public static LCmUserPageMetaSayHelloBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id always holds the id of the current lookup, so after a break the code below the
            // block knows which one failed.
            id = R.id.avatarView;
            RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.messagePreviewView;
            MessagePreviewView messagePreviewView = ViewBindings.findChildViewById(rootView, id);
            if (messagePreviewView == null) {
                break missingId;
            }
            id = R.id.emptyHintView;
            TextView emptyHintView = ViewBindings.findChildViewById(rootView, id);
            if (emptyHintView == null) {
                break missingId;
            }
            id = R.id.helloAnimView;
            TextureVideoPlayer helloAnimView = ViewBindings.findChildViewById(rootView, id);
            if (helloAnimView == null) {
                break missingId;
            }
            id = R.id.sayHiEntryView;
            TextView sayHiEntryView = ViewBindings.findChildViewById(rootView, id);
            if (sayHiEntryView == null) {
                break missingId;
            }
            id = R.id.textInputView;
            TextView textInputView = ViewBindings.findChildViewById(rootView, id);
            if (textInputView == null) {
                break missingId;
            }
            id = R.id.leaveMessageButton;
            TextView leaveMessageButton = ViewBindings.findChildViewById(rootView, id);
            if (leaveMessageButton == null) {
                break missingId;
            }
            // Only reached when all seven lookups found a view, so no field is ever null.
            return new LCmUserPageMetaSayHelloBinding((LinearLayout) rootView, avatarView, messagePreviewView, emptyHintView, helloAnimView, sayHiEntryView, textInputView, leaveMessageButton);
        }
        // Builds the message from the full resource name of the failing id and throws
        // NullPointerException instead of returning a binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

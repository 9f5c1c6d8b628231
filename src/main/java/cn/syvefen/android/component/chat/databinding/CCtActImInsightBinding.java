/*
 * Binds the c_ct_act_im_insight layout, a ScrollView root holding count TextViews, uid and count
 * EditTexts, and action Buttons, to fifteen typed fields. inflate creates the tree and hands it to
 * bind. bind then looks up the fifteen ids in a fixed order, each with a null check. The first id
 * that is absent stops the lookups and becomes the name in a NullPointerException. Only when all
 * fifteen are present is the private constructor called, so a returned binding never holds a null
 * view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

/**
 * Callers read the views through the public final fields and the ScrollView through getRoot. No
 * field can be reassigned after bind returns.
 */
public final class CCtActImInsightBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Bound to R.id.c_ct_im_conversation_count. Like every field here, its name drops the c_ct_im_
     * prefix of its id, so search by id when tracing it back to the layout.
     */
    @NonNull
    public final TextView conversationCount;

    @NonNull
    public final TextView conversationGroupCount;

    @NonNull
    public final TextView conversationSingleCount;

    @NonNull
    public final TextView msgCount;

    @NonNull
    public final Button msgCustomSetTime;

    @NonNull
    public final EditText msgCustomTime;

    @NonNull
    public final Button msgGoChat;

    @NonNull
    public final Button msgGoReceptionistChat;

    @NonNull
    public final TextView msgGroupCount;

    @NonNull
    public final TextView msgHasSendCount;

    @NonNull
    public final EditText msgReceiverUid;

    @NonNull
    public final Button msgSendMsg;

    @NonNull
    public final EditText msgSenderUid;

    @NonNull
    public final TextView msgSingleCount;

    /**
     * This is an EditText, not a TextView, although its name matches the count fields. It is bound
     * to R.id.c_ct_im_send_msg_count.
     */
    @NonNull
    public final EditText sendMsgCount;

    /**
     * Several neighbouring parameters share a type; for example, conversationCount,
     * conversationGroupCount and conversationSingleCount are all TextViews. Swapping two arguments
     * in bind's call would still compile but would wire fields to the wrong views, so keep both
     * orders in step.
     */
    private CCtActImInsightBinding(@NonNull ScrollView rootView, @NonNull TextView conversationCount,
            @NonNull TextView conversationGroupCount, @NonNull TextView conversationSingleCount,
            @NonNull TextView msgCount, @NonNull Button msgCustomSetTime, @NonNull EditText msgCustomTime,
            @NonNull Button msgGoChat, @NonNull Button msgGoReceptionistChat, @NonNull TextView msgGroupCount,
            @NonNull TextView msgHasSendCount, @NonNull EditText msgReceiverUid, @NonNull Button msgSendMsg,
            @NonNull EditText msgSenderUid, @NonNull TextView msgSingleCount, @NonNull EditText sendMsgCount) {
        this.rootView = rootView;
        this.conversationCount = conversationCount;
        this.conversationGroupCount = conversationGroupCount;
        this.conversationSingleCount = conversationSingleCount;
        this.msgCount = msgCount;
        this.msgCustomSetTime = msgCustomSetTime;
        this.msgCustomTime = msgCustomTime;
        this.msgGoChat = msgGoChat;
        this.msgGoReceptionistChat = msgGoReceptionistChat;
        this.msgGroupCount = msgGroupCount;
        this.msgHasSendCount = msgHasSendCount;
        this.msgReceiverUid = msgReceiverUid;
        this.msgSendMsg = msgSendMsg;
        this.msgSenderUid = msgSenderUid;
        this.msgSingleCount = msgSingleCount;
        this.sendMsgCount = sendMsgCount;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActImInsightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActImInsightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation is always detached here; the optional addView below performs the attach, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_act_im_insight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActImInsightBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId:
        {
            // Lookups run in this order, and id is set before each one, so only the first missing
            // view is reported. For example, if the three conversation views exist but
            // c_ct_im_msg_count does not, the fourth check breaks with id equal to
            // R.id.c_ct_im_msg_count.
            id = R.id.c_ct_im_conversation_count;
            TextView conversationCount = ViewBindings.findChildViewById(rootView, id);
            if (conversationCount == null) {
                break missingId;
            }

            id = R.id.c_ct_im_conversation_group_count;
            TextView conversationGroupCount = ViewBindings.findChildViewById(rootView, id);
            if (conversationGroupCount == null) {
                break missingId;
            }

            id = R.id.c_ct_im_conversation_single_count;
            TextView conversationSingleCount = ViewBindings.findChildViewById(rootView, id);
            if (conversationSingleCount == null) {
                break missingId;
            }

            id = R.id.c_ct_im_msg_count;
            TextView msgCount = ViewBindings.findChildViewById(rootView, id);
            if (msgCount == null) {
                break missingId;
            }

            id = R.id.c_ct_im_msg_custom_set_time;
            // The local's declared type adds a cast to the generic lookup result. A view with this
            // id that is not a Button fails here with ClassCastException instead of breaking out.
            Button msgCustomSetTime = ViewBindings.findChildViewById(rootView, id);
            if (msgCustomSetTime == null) {
                break missingId;
            }

            id = R.id.c_ct_im_msg_custom_time;
            EditText msgCustomTime = ViewBindings.findChildViewById(rootView, id);
            if (msgCustomTime == null) {
                break missingId;
            }

            id = R.id.c_ct_im_msg_go_chat;
            Button msgGoChat = ViewBindings.findChildViewById(rootView, id);
            if (msgGoChat == null) {
                break missingId;
            }

            id = R.id.c_ct_im_msg_go_receptionist_chat;
            Button msgGoReceptionistChat = ViewBindings.findChildViewById(rootView, id);
            if (msgGoReceptionistChat == null) {
                break missingId;
            }

            id = R.id.c_ct_im_msg_group_count;
            TextView msgGroupCount = ViewBindings.findChildViewById(rootView, id);
            if (msgGroupCount == null) {
                break missingId;
            }

            id = R.id.c_ct_im_msg_has_send_count;
            TextView msgHasSendCount = ViewBindings.findChildViewById(rootView, id);
            if (msgHasSendCount == null) {
                break missingId;
            }

            id = R.id.c_ct_im_msg_receiver_uid;
            EditText msgReceiverUid = ViewBindings.findChildViewById(rootView, id);
            if (msgReceiverUid == null) {
                break missingId;
            }

            id = R.id.c_ct_im_msg_send_msg;
            Button msgSendMsg = ViewBindings.findChildViewById(rootView, id);
            if (msgSendMsg == null) {
                break missingId;
            }

            id = R.id.c_ct_im_msg_sender_uid;
            EditText msgSenderUid = ViewBindings.findChildViewById(rootView, id);
            if (msgSenderUid == null) {
                break missingId;
            }

            id = R.id.c_ct_im_msg_single_count;
            TextView msgSingleCount = ViewBindings.findChildViewById(rootView, id);
            if (msgSingleCount == null) {
                break missingId;
            }

            id = R.id.c_ct_im_send_msg_count;
            EditText sendMsgCount = ViewBindings.findChildViewById(rootView, id);
            if (sendMsgCount == null) {
                break missingId;
            }

            // The ScrollView cast runs only after all fifteen lookups succeed; a root of any other
            // type throws ClassCastException.
            return new CCtActImInsightBinding((ScrollView) rootView, conversationCount, conversationGroupCount,
                    conversationSingleCount, msgCount, msgCustomSetTime, msgCustomTime, msgGoChat,
                    msgGoReceptionistChat, msgGroupCount, msgHasSendCount, msgReceiverUid, msgSendMsg,
                    msgSenderUid, msgSingleCount, sendMsgCount);
        }
        // Continuing the earlier example, the message ends with a name of the form
        // package:id/c_ct_im_msg_count, not the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

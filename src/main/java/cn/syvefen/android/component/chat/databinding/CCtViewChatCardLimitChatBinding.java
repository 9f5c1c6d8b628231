/*
 * Holds typed references to the views of the c_ct_view_chat_card_limit_chat layout: a LinearLayout
 * root with three TextViews for a description, an hour and a minute. Both inflate overloads
 * inflate that layout and pass its root to bind, and callers that already hold an inflated root
 * can call bind directly. bind looks up each child by ID and throws a NullPointerException naming
 * the first absent ID, so a returned instance has every field set.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtViewChatCardLimitChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView chatLimitChatDesc;

    @NonNull
    public final TextView chatLimitChatHour;

    @NonNull
    public final LinearLayout chatLimitChatLayout;

    @NonNull
    public final TextView chatLimitChatMinute;

    private CCtViewChatCardLimitChatBinding(@NonNull LinearLayout rootView,
            @NonNull TextView chatLimitChatDesc, @NonNull TextView chatLimitChatHour,
            @NonNull LinearLayout chatLimitChatLayout, @NonNull TextView chatLimitChatMinute) {
        this.rootView = rootView;
        this.chatLimitChatDesc = chatLimitChatDesc;
        this.chatLimitChatHour = chatLimitChatHour;
        // This is the root view itself, cast to LinearLayout, not a separate child, so it is the
        // same object that getRoot returns.
        this.chatLimitChatLayout = chatLimitChatLayout;
        this.chatLimitChatMinute = chatLimitChatMinute;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewChatCardLimitChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewChatCardLimitChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done afterwards by addView, so when attachToParent is true the parent must
        // be non-null.
        View root = inflater.inflate(R.layout.c_ct_view_chat_card_limit_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewChatCardLimitChatBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out and is reported by its resource name.
        int id;
        missingId: {
            id = R.id.chat_limit_chat_desc;
            TextView chatLimitChatDesc = ViewBindings.findChildViewById(rootView, id);
            if (chatLimitChatDesc == null) {
                break missingId;
            }

            id = R.id.chat_limit_chat_hour;
            TextView chatLimitChatHour = ViewBindings.findChildViewById(rootView, id);
            if (chatLimitChatHour == null) {
                break missingId;
            }

            // There is no lookup here; the root is cast, so a root that is not a LinearLayout
            // fails with ClassCastException instead of the missing-ID exception.
            LinearLayout chatLimitChatLayout = (LinearLayout) rootView;

            id = R.id.chat_limit_chat_minute;
            TextView chatLimitChatMinute = ViewBindings.findChildViewById(rootView, id);
            if (chatLimitChatMinute == null) {
                break missingId;
            }

            return new CCtViewChatCardLimitChatBinding((LinearLayout) rootView, chatLimitChatDesc,
                    chatLimitChatHour, chatLimitChatLayout, chatLimitChatMinute);
        }
        // This is reached only through a break, so id still holds the ID that was being looked up.
        // For example, if the description and hour exist but the minute does not, the message
        // names chat_limit_chat_minute.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates the c_ct_activity_conversation_backup layout and binds its root RelativeLayout together
 * with nine child views. Both inflate overloads funnel into bind. bind finds each child by id and
 * then either builds the object through the private constructor or throws a NullPointerException
 * naming the first id that was not found. All references are final and set once; the class holds
 * nothing else.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtActivityConversationBackupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout alertFrame;

    @NonNull
    public final TextView deadlineText;

    @NonNull
    public final FrameLayout closeBackupFrame;

    @NonNull
    public final ImageView voiceImage;

    @NonNull
    public final ImageView leftImage;

    /**
     * The RecyclerView and its SwipeRefreshLayout are handed out as they are. No adapter, layout
     * manager or refresh listener is set here, so the caller must install them.
     */
    @NonNull
    public final RecyclerView conversationList;

    @NonNull
    public final SwipeRefreshLayout conversationRefresh;

    @NonNull
    public final TextView pullText;

    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * Arguments go by position, and three pairs share a type: alertFrame/closeBackupFrame,
     * voiceImage/leftImage and deadlineText/pullText. Mixing up a pair in bind still compiles but
     * binds the wrong views.
     */
    private CCtActivityConversationBackupBinding(@NonNull RelativeLayout rootLayout,
            @NonNull FrameLayout alertFrame, @NonNull TextView deadlineText,
            @NonNull FrameLayout closeBackupFrame, @NonNull ImageView voiceImage,
            @NonNull ImageView leftImage, @NonNull RecyclerView conversationList,
            @NonNull SwipeRefreshLayout conversationRefresh, @NonNull TextView pullText,
            @NonNull RelativeLayout titleLayout) {
        this.rootLayout = rootLayout;
        this.alertFrame = alertFrame;
        this.deadlineText = deadlineText;
        this.closeBackupFrame = closeBackupFrame;
        this.voiceImage = voiceImage;
        this.leftImage = leftImage;
        this.conversationList = conversationList;
        this.conversationRefresh = conversationRefresh;
        this.pullText = pullText;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtActivityConversationBackupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityConversationBackupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets LayoutParams. Attaching through addView below
        // keeps root as the inflated view, which bind casts to RelativeLayout.
        View root = inflater.inflate(R.layout.c_ct_activity_conversation_backup, parent, false);
        // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityConversationBackupBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // Lookups run in id-name order, not field order. For example, if rl_title is missing, the
        // six lookups before it succeed, id holds R.id.rl_title at the break, and tv_deadline and
        // tv_pull are never searched.
        missingId: {
            id = R.id.fl_alert;
            FrameLayout alertFrame = ViewBindings.findChildViewById(rootView, id);
            if (alertFrame == null) {
                break missingId;
            }

            id = R.id.fl_close_backup;
            FrameLayout closeBackupFrame = ViewBindings.findChildViewById(rootView, id);
            if (closeBackupFrame == null) {
                break missingId;
            }

            id = R.id.img_voice;
            ImageView voiceImage = ViewBindings.findChildViewById(rootView, id);
            if (voiceImage == null) {
                break missingId;
            }

            id = R.id.left_image;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.list_conversation;
            RecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
            if (conversationList == null) {
                break missingId;
            }

            id = R.id.refresh_conversation;
            SwipeRefreshLayout conversationRefresh = ViewBindings.findChildViewById(rootView, id);
            if (conversationRefresh == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_deadline;
            TextView deadlineText = ViewBindings.findChildViewById(rootView, id);
            if (deadlineText == null) {
                break missingId;
            }

            id = R.id.tv_pull;
            TextView pullText = ViewBindings.findChildViewById(rootView, id);
            if (pullText == null) {
                break missingId;
            }

            // Reached only with all nine views found. The cast requires the layout's root element
            // to be a RelativeLayout.
            return new CCtActivityConversationBackupBinding((RelativeLayout) rootView, alertFrame,
                    deadlineText, closeBackupFrame, voiceImage, leftImage, conversationList,
                    conversationRefresh, pullText, titleLayout);
        }
        // id still holds the failed lookup's id, which is turned into its package:id/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the c_ct_item_notice layout: a ConstraintLayout root and eleven child
 * views. Each child's id carries a c_ct_notice_ prefix that its field name drops; for example,
 * actionButton is bound to c_ct_notice_action_button. Both inflate overloads end in bind. bind
 * looks up the children in a fixed order and either returns the full holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

/**
 * The constructor is private and bind calls it only when all eleven lookups succeed, so no public
 * field is ever null.
 */
public final class CCtItemNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final MateImageView attachment;

    @NonNull
    public final TextView attachmentAudio;

    @NonNull
    public final MateImageView attachmentPlayIcon;

    @NonNull
    public final TextView content;

    @NonNull
    public final RingAvatarView endHead;

    @NonNull
    public final RingAvatarView head;

    /**
     * This field is a plain View, so any view class under c_ct_notice_more_button passes its
     * lookup.
     */
    @NonNull
    public final View moreButton;

    @NonNull
    public final RingAvatarView startHead;

    @NonNull
    public final TextView subContent;

    @NonNull
    public final TextView time;

    /**
     * Three RingAvatarView parameters and two MateImageView parameters make swaps easy to miss: a
     * reordered argument list still compiles but would, for example, put the start head into
     * endHead. Keep the order in step with the call in bind.
     */
    private CCtItemNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionButton,
            @NonNull MateImageView attachment, @NonNull TextView attachmentAudio,
            @NonNull MateImageView attachmentPlayIcon, @NonNull TextView content,
            @NonNull RingAvatarView endHead, @NonNull RingAvatarView head, @NonNull View moreButton,
            @NonNull RingAvatarView startHead, @NonNull TextView subContent,
            @NonNull TextView time) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.attachment = attachment;
        this.attachmentAudio = attachmentAudio;
        this.attachmentPlayIcon = attachmentPlayIcon;
        this.content = content;
        this.endHead = endHead;
        this.head = head;
        this.moreButton = moreButton;
        this.startHead = startHead;
        this.subContent = subContent;
        this.time = time;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the root is not attached and gets no LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only the LayoutParams type. attachToRoot is false so that the returned
        // view is the layout root, which bind expects.
        View root = inflater.inflate(R.layout.c_ct_item_notice, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemNoticeBinding bind(@NonNull View rootView) {
        // Declared outside the block so the failure path below can read the last id tried.
        int id;
        // A failed lookup breaks out with id unchanged. Example: if c_ct_notice_content is
        // missing, id is R.id.c_ct_notice_content when control leaves, and the end head, head,
        // more button, start head, sub content and time lookups never run.
        missingId: {
            id = R.id.c_ct_notice_action_button;
            // findChildViewById searches only descendants of rootView. A result of the wrong class
            // throws a ClassCastException at this assignment rather than counting as missing.
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_attachment;
            MateImageView attachment = ViewBindings.findChildViewById(rootView, id);
            if (attachment == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_attachment_audio;
            TextView attachmentAudio = ViewBindings.findChildViewById(rootView, id);
            if (attachmentAudio == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_attachment_play_icon;
            MateImageView attachmentPlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (attachmentPlayIcon == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_end_head;
            RingAvatarView endHead = ViewBindings.findChildViewById(rootView, id);
            if (endHead == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_head;
            RingAvatarView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_more_button;
            View moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_start_head;
            RingAvatarView startHead = ViewBindings.findChildViewById(rootView, id);
            if (startHead == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_sub_content;
            TextView subContent = ViewBindings.findChildViewById(rootView, id);
            if (subContent == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The root is cast only after all eleven lookups pass, so a missing child is reported
            // before a root of the wrong class.
            return new CCtItemNoticeBinding((ConstraintLayout) rootView, actionButton, attachment,
                    attachmentAudio, attachmentPlayIcon, content, endHead, head, moreButton,
                    startHead, subContent, time);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception keeps bind's @NonNull result honest, so callers either get every view or
        // none.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the group chat frame container layout to typed fields, so callers can reach
 * the audio recorder, media menu, owner tips, voice image and nested containers without repeated
 * lookups. Both inflate overloads inflate the layout detached and pass its root to bind. bind
 * looks up each required child by ID in a fixed order and throws as soon as one is absent. The
 * root ConstraintLayout is stored twice, as the private root and as contentLayout. The owner tips
 * child is wrapped in its own nested binding rather than kept as a raw view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.inputmenu.ChatGroupMediaMenu;
import cn.syvefen.android.component.chat.view.AudioRecordView;

public final class CCtLayoutFrameContainerGroupBinding implements ViewBinding {

    @NonNull
    public final AudioRecordView audioRecordView;

    /**
     * Same ConstraintLayout object that getRoot returns, because bind passes the root view for
     * both constructor arguments.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A nested binding built from the groupOwnerLayout child, not a view; the tips views are
     * reached through its own fields.
     */
    @NonNull
    public final CCtGroupOwnerPartyTipsBinding groupOwnerPartyTips;

    @NonNull
    public final ChatGroupMediaMenu mediaMenu;

    @NonNull
    public final CoordinatorLayout mainLayout;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView voiceImage;

    @NonNull
    public final FrameLayout voiceLayout;

    private CCtLayoutFrameContainerGroupBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AudioRecordView audioRecordView, @NonNull ConstraintLayout constraintLayout2, @NonNull ChatGroupMediaMenu chatGroupMediaMenu, @NonNull CCtGroupOwnerPartyTipsBinding cCtGroupOwnerPartyTipsBinding, @NonNull ImageView imageView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout frameLayout) {
        this.rootLayout = constraintLayout;
        this.audioRecordView = audioRecordView;
        this.contentLayout = constraintLayout2;
        this.mediaMenu = chatGroupMediaMenu;
        this.groupOwnerPartyTips = cCtGroupOwnerPartyTipsBinding;
        this.voiceImage = imageView;
        this.mainLayout = coordinatorLayout;
        this.voiceLayout = frameLayout;
    }

    @NonNull
    public static CCtLayoutFrameContainerGroupBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so a failed lookup leaves it holding the ID that
        // was missing. For example, if the media menu is absent, the exception below names
        // chat_media_menu.
        int id = R.id.audio_RecordView;
        AudioRecordView audioRecordView = (AudioRecordView) ViewBindings.findChildViewById(view, id);
        if (audioRecordView != null) {
            // The root is cast only after the first child is found. A root that is not a
            // ConstraintLayout fails here with ClassCastException, not with the missing-view
            // exception.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.chat_media_menu;
            ChatGroupMediaMenu chatGroupMediaMenu = (ChatGroupMediaMenu) ViewBindings.findChildViewById(view, id);
            View findChildViewById;
            // The inline assignment sets id to groupOwnerLayout before that lookup so the error
            // message stays accurate. Short-circuiting skips the lookup entirely when the media
            // menu is missing.
            if (chatGroupMediaMenu != null && (findChildViewById = ViewBindings.findChildViewById(view, (id = R.id.groupOwnerLayout))) != null) {
                // The nested bind runs before the remaining lookups for img_voice, rel_main and
                // rl_voice.
                CCtGroupOwnerPartyTipsBinding bind = CCtGroupOwnerPartyTipsBinding.bind(findChildViewById);
                id = R.id.img_voice;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.rel_main;
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, id);
                    if (coordinatorLayout != null) {
                        id = R.id.rl_voice;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (frameLayout != null) {
                            return new CCtLayoutFrameContainerGroupBinding(constraintLayout, audioRecordView, constraintLayout, chatGroupMediaMenu, bind, imageView, coordinatorLayout, frameLayout);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored int ID
        // into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutFrameContainerGroupBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CCtLayoutFrameContainerGroupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes the call return the layout root itself, which bind needs, while
        // the parent, if given, still supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.c_ct_layout_frame_container_group, viewGroup, false);
        if (attachToParent) {
            // This line needs a non-null viewGroup; passing null with attachToParent true throws
            // NullPointerException here.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

/*
 * Gives typed access to the views of a group chat creation item: an avatar, its container, a role
 * label, a title and a check box. inflate builds the tree and hands it to bind. bind looks up the
 * five children in a fixed order and stops at the first one that is absent. The root is not looked
 * up but cast, and it is stored twice.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Binding for R.layout.c_vp_item_create_group_chat. rootView and contentLayout are the same
 * ConstraintLayout, so a change made through either field changes the root.
 */
public final class CVpItemCreateGroupChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView avatar;
    @NonNull
    public final ConstraintLayout avatarContainer;
    @NonNull
    public final TextView chatRole;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView mainTitle;
    /**
     * Holds the AppCompatCheckBox with id radioBtn, so search the layout for radioBtn, not
     * radioButton.
     */
    @NonNull
    public final AppCompatCheckBox radioButton;

    private CVpItemCreateGroupChatBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatar, @NonNull ConstraintLayout avatarContainer, @NonNull TextView chatRole, @NonNull ConstraintLayout contentLayout, @NonNull TextView mainTitle, @NonNull AppCompatCheckBox radioButton) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.chatRole = chatRole;
        this.contentLayout = contentLayout;
        this.mainTitle = mainTitle;
        this.radioButton = radioButton;
    }

    @NonNull public static CVpItemCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The root gets layout params from parent but is attached only below, so attachToParent
        // true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.c_vp_item_create_group_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CVpItemCreateGroupChatBinding.bind(root);
    }

    @NonNull public static CVpItemCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemCreateGroupChatBinding bind(@NonNull View view) {
        // Lookups run in the order avatar, avatar_container, chat_role, main_title, radioBtn. Each
        // step reassigns id before it searches, so the exception names the first child that is
        // missing.
        int id = R.id.avatar;
        RingAvatarView avatar = ViewBindings.findChildViewById(view, id);
        if (avatar != null) {
            id = R.id.avatar_container;
            ConstraintLayout avatarContainer = ViewBindings.findChildViewById(view, id);
            if (avatarContainer != null) {
                id = R.id.chat_role;
                TextView chatRole = ViewBindings.findChildViewById(view, id);
                if (chatRole != null) {
                    // The cast runs only after the first three children are found. If avatar is
                    // missing, the caller sees the missing-view exception, not a
                    // ClassCastException.
                    ConstraintLayout contentLayout = (ConstraintLayout) view;
                    id = R.id.main_title;
                    TextView mainTitle = ViewBindings.findChildViewById(view, id);
                    if (mainTitle != null) {
                        id = R.id.radioBtn;
                        AppCompatCheckBox radioButton = ViewBindings.findChildViewById(view, id);
                        if (radioButton != null) {
                            // contentLayout is passed both as the root and as the contentLayout
                            // field, so getRoot() and contentLayout return one object.
                            return new CVpItemCreateGroupChatBinding(contentLayout, avatar, avatarContainer, chatRole, contentLayout, mainTitle, radioButton);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id left in id into its full resource name. For a
        // missing main_title, the message ends with that id's name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}

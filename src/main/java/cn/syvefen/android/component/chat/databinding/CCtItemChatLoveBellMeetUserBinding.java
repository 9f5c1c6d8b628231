/*
 * Wraps the meet-user chat item layout and gives typed access to its child views. Both inflate
 * overloads build the view tree from R.layout.c_ct_item_chat_love_bell_meet_user and pass it to
 * bind. bind can also be called on a view tree that already exists. It looks up ten child views by
 * id and hands them to the private constructor, which stores them in final public fields. Because
 * bind throws before construction when any lookup fails, an instance always holds every view.
 * getRoot returns the outer ConstraintLayout for adding to a list or container.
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

public final class CCtItemChatLoveBellMeetUserBinding implements ViewBinding {
    /**
     * The same object bind received as rootView, kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RingAvatarView userHeader;
    @NonNull
    public final TextView location;
    @NonNull
    public final TextView toChat;
    @NonNull
    public final TextView postDetail;
    @NonNull
    public final MateImageView postImage1;
    @NonNull
    public final MateImageView postImage2;
    @NonNull
    public final MateImageView postImage3;
    @NonNull
    public final MateImageView postImageStart;
    @NonNull
    public final ConstraintLayout postStyle1;
    @NonNull
    public final ConstraintLayout postStyle2;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private CCtItemChatLoveBellMeetUserBinding(@NonNull ConstraintLayout rootLayout,
                                               @NonNull RingAvatarView userHeader, @NonNull TextView location, @NonNull TextView toChat,
                                               @NonNull TextView postDetail, @NonNull MateImageView postImage1,
                                               @NonNull MateImageView postImage2, @NonNull MateImageView postImage3,
                                               @NonNull MateImageView postImageStart, @NonNull ConstraintLayout postStyle1,
                                               @NonNull ConstraintLayout postStyle2) {
        this.rootLayout = rootLayout;
        this.userHeader = userHeader;
        this.location = location;
        this.toChat = toChat;
        this.postDetail = postDetail;
        this.postImage1 = postImage1;
        this.postImage2 = postImage2;
        this.postImage3 = postImage3;
        this.postImageStart = postImageStart;
        this.postStyle1 = postStyle1;
        this.postStyle2 = postStyle2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemChatLoveBellMeetUserBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to resolve the root element's layout_
        // attributes against. Use the three-argument form when the eventual parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatLoveBellMeetUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false here even when attachToParent is true, because the addView below does the
        // attaching; the parent is still used to build layout params. attachToParent true with a
        // null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.c_ct_item_chat_love_bell_meet_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatLoveBellMeetUserBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each failed lookup leaves id holding the missing resource and breaks past the return to
        // the throw. A full pass returns from inside the block, so the code after it runs only on
        // failure.
        missingId: {
            id = R.id.c_ct_love_user_head;
            // findChildViewById searches the children of rootView and their subtrees, but not
            // rootView itself. The result is cast to the variable's type, so a view with this id
            // but another class raises ClassCastException rather than yielding null.
            RingAvatarView userHeader = ViewBindings.findChildViewById(rootView, id);
            if (userHeader == null) {
                break missingId;
            }

            id = R.id.c_ct_love_user_location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.c_ct_love_user_to_chat;
            TextView toChat = ViewBindings.findChildViewById(rootView, id);
            if (toChat == null) {
                break missingId;
            }

            id = R.id.c_ct_meet_post_detail;
            TextView postDetail = ViewBindings.findChildViewById(rootView, id);
            if (postDetail == null) {
                break missingId;
            }

            id = R.id.c_ct_meet_post_image_1;
            MateImageView postImage1 = ViewBindings.findChildViewById(rootView, id);
            if (postImage1 == null) {
                break missingId;
            }

            id = R.id.c_ct_meet_post_image_2;
            MateImageView postImage2 = ViewBindings.findChildViewById(rootView, id);
            if (postImage2 == null) {
                break missingId;
            }

            id = R.id.c_ct_meet_post_image_3;
            MateImageView postImage3 = ViewBindings.findChildViewById(rootView, id);
            if (postImage3 == null) {
                break missingId;
            }

            id = R.id.c_ct_meet_post_image_start;
            MateImageView postImageStart = ViewBindings.findChildViewById(rootView, id);
            if (postImageStart == null) {
                break missingId;
            }

            id = R.id.c_ct_user_post_style_1;
            ConstraintLayout postStyle1 = ViewBindings.findChildViewById(rootView, id);
            if (postStyle1 == null) {
                break missingId;
            }

            id = R.id.c_ct_user_post_style_2;
            ConstraintLayout postStyle2 = ViewBindings.findChildViewById(rootView, id);
            if (postStyle2 == null) {
                break missingId;
            }

            // Assumes the layout's top element is a ConstraintLayout; any other root type raises
            // ClassCastException here.
            return new CCtItemChatLoveBellMeetUserBinding((ConstraintLayout) rootView, userHeader,
                    location, toChat, postDetail, postImage1, postImage2, postImage3, postImageStart,
                    postStyle1, postStyle2);
        }
        // Example: if postImage2 is absent, the lookups for userHeader through postImage1 succeed
        // and id still holds R.id.c_ct_meet_post_image_2. getResourceName turns that int into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the seven child views of the c_ct_item_backflow layout as final fields; the layout's root
 * is a ConstraintLayout. The children include a RingAvatarView for the head and a GifImageView.
 * inflate builds the tree and passes it to bind. bind resolves each child by id in a fixed order
 * and either builds the binding or throws, naming the first id it did not find. getRoot returns
 * the root for the caller to place in its hierarchy.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import pl.droidsonroids.gif.GifImageView;

public final class CCtItemBackflowBinding implements ViewBinding {
    @NonNull
    public final ImageView backflowSelectIcon;
    @NonNull
    public final TextView chatText;
    @NonNull
    public final RingAvatarView headAvatar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final GifImageView soulmateGif;
    @NonNull
    public final TextView subText1;
    @NonNull
    public final TextView subText2;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Only bind calls this. chatText, nameText, subText1 and subText2 are all TextView, so
     * swapping two of them in the call would compile and bind the wrong text views.
     */
    private CCtItemBackflowBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView backflowSelectIcon, @NonNull TextView chatText,
            @NonNull RingAvatarView headAvatar, @NonNull TextView nameText,
            @NonNull GifImageView soulmateGif, @NonNull TextView subText1,
            @NonNull TextView subText2) {
        this.rootLayout = rootLayout;
        this.backflowSelectIcon = backflowSelectIcon;
        this.chatText = chatText;
        this.headAvatar = headAvatar;
        this.nameText = nameText;
        this.soulmateGif = soulmateGif;
        this.subText1 = subText1;
        this.subText2 = subText2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemBackflowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemBackflowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately below, so that bind receives the new root rather than the
        // parent. The parent is still passed so the root gets layout params from it.
        View root = inflater.inflate(R.layout.c_ct_item_backflow, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemBackflowBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // conversation_soulmate is checked first even though soulmateGif is the fifth constructor
        // argument. If the GIF and tv_sub2 are both missing, the error names
        // conversation_soulmate.
        missingId: {
            id = R.id.conversation_soulmate;
            GifImageView soulmateGif = ViewBindings.findChildViewById(rootView, id);
            if (soulmateGif == null) {
                break missingId;
            }

            id = R.id.icon_backflow_select;
            ImageView backflowSelectIcon = ViewBindings.findChildViewById(rootView, id);
            if (backflowSelectIcon == null) {
                break missingId;
            }

            id = R.id.img_head;
            RingAvatarView headAvatar = ViewBindings.findChildViewById(rootView, id);
            if (headAvatar == null) {
                break missingId;
            }

            id = R.id.ivChat;
            TextView chatText = ViewBindings.findChildViewById(rootView, id);
            if (chatText == null) {
                break missingId;
            }

            id = R.id.name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_sub1;
            TextView subText1 = ViewBindings.findChildViewById(rootView, id);
            if (subText1 == null) {
                break missingId;
            }

            id = R.id.tv_sub2;
            TextView subText2 = ViewBindings.findChildViewById(rootView, id);
            if (subText2 == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CCtItemBackflowBinding((ConstraintLayout) rootView, backflowSelectIcon,
                    chatText, headAvatar, nameText, soulmateGif, subText1, subText2);
        }
        // id still holds the failed id, so the message ends with its resource name, for example
        // id/ivChat.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

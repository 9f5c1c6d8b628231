/*
 * Binds the room-remind message item layout. Its ConstraintLayout root holds an avatar view, a
 * medal container, two emoji text views with the ids tvContent and tvNickname, and a text view
 * with the id tvRemind. Either inflate overload inflates the layout without attaching it,
 * optionally adds it to a parent, and then delegates to bind. bind resolves the five children in a
 * fixed order and returns an instance only when all of them are present. getRoot then returns the
 * same root view that bind received.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpItemMsgProviderRoomRemindBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final MedalContainerView medalContainer;
    @NonNull
    public final EmojiTextView tvContent;
    @NonNull
    public final EmojiTextView tvNickname;
    @NonNull
    public final TextView tvRemind;

    private CVpItemMsgProviderRoomRemindBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RingAvatarView ringAvatarView, @NonNull MedalContainerView medalContainerView, @NonNull EmojiTextView emojiTextView, @NonNull EmojiTextView emojiTextView2, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.ivAvatar = ringAvatarView;
        this.medalContainer = medalContainerView;
        this.tvContent = emojiTextView;
        this.tvNickname = emojiTextView2;
        this.tvRemind = textView;
    }

    @NonNull
    public static CVpItemMsgProviderRoomRemindBinding bind(@NonNull View view) {
        // i tracks the id currently being looked up. For example, a layout without tvNickname
        // leaves i at R.id.tvNickname, skips the tvRemind lookup, and reaches the throw with that
        // id.
        int i = R.id.ivAvatar;
        RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, i);
        if (ringAvatarView != null) {
            i = R.id.medalContainer;
            MedalContainerView medalContainerView = (MedalContainerView) ViewBindings.findChildViewById(view, i);
            if (medalContainerView != null) {
                i = R.id.tvContent;
                EmojiTextView emojiTextView = (EmojiTextView) ViewBindings.findChildViewById(view, i);
                if (emojiTextView != null) {
                    i = R.id.tvNickname;
                    EmojiTextView emojiTextView2 = (EmojiTextView) ViewBindings.findChildViewById(view, i);
                    if (emojiTextView2 != null) {
                        i = R.id.tvRemind;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            // Unlike the children, the root is not located by id: view itself
                            // becomes rootView, so it must be a ConstraintLayout or the cast
                            // throws.
                            return new CVpItemMsgProviderRoomRemindBinding((ConstraintLayout) view, ringAvatarView, medalContainerView, emojiTextView, emojiTextView2, textView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name, so the message names the
        // view rather than giving a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CVpItemMsgProviderRoomRemindBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemMsgProviderRoomRemindBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing false keeps inflate returning the item root instead of the parent, which is what
        // bind expects. A non-null parent only supplies layout params here.
        View inflate = layoutInflater.inflate(R.layout.c_vp_item_msg_provider_room_remind, viewGroup, false);
        // When z is true, viewGroup must be non-null, since addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

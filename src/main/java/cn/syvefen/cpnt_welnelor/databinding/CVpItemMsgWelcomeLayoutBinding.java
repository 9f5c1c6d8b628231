/*
 * Binds the c_vp_item_msg_welcome_layout layout and keeps typed references to six child views
 * under its ConstraintLayout root. These are an avatar, a LinearLayout background container, a
 * TextView, a medal container and two EmojiTextViews. The inflate overloads produce the view tree
 * and pass it to bind. bind resolves the six ids in a fixed order and builds the instance only if
 * every lookup succeeds. Otherwise it throws a NullPointerException that names the first missing
 * id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class CVpItemMsgWelcomeLayoutBinding implements ViewBinding {
    /**
     * Private, returned by getRoot, and typed ConstraintLayout to match the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView ivAvatar;

    /**
     * A LinearLayout found inside the root. It is not the root itself.
     */
    @NonNull
    public final LinearLayout layoutMsgBg;

    @NonNull
    public final TextView mNewBtnWelcome;

    @NonNull
    public final MedalContainerView medalContainer;

    @NonNull
    public final EmojiTextView tvContent;

    @NonNull
    public final EmojiTextView tvNickname;

    private CVpItemMsgWelcomeLayoutBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull RingAvatarView ivAvatar, @NonNull LinearLayout layoutMsgBg,
                                           @NonNull TextView mNewBtnWelcome, @NonNull MedalContainerView medalContainer,
                                           @NonNull EmojiTextView tvContent, @NonNull EmojiTextView tvNickname) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.layoutMsgBg = layoutMsgBg;
        this.mNewBtnWelcome = mNewBtnWelcome;
        this.medalContainer = medalContainer;
        this.tvContent = tvContent;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach set to false builds layout params that suit that
        // parent without adding the view. The view is added just below, only if attachToParent is
        // true.
        View root = inflater.inflate(R.layout.c_vp_item_msg_welcome_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgWelcomeLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes its id first and breaks out on null, so after the block id always
        // holds the id whose view was missing.
        missingId:
        {
            // The lookup order decides which error is reported. With ivAvatar and tvContent both
            // missing, ivAvatar is named because it is checked first.
            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layoutMsgBg;
            LinearLayout layoutMsgBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutMsgBg == null) {
                break missingId;
            }

            id = R.id.mNewBtnWelcome;
            TextView mNewBtnWelcome = ViewBindings.findChildViewById(rootView, id);
            if (mNewBtnWelcome == null) {
                break missingId;
            }

            id = R.id.medalContainer;
            MedalContainerView medalContainer = ViewBindings.findChildViewById(rootView, id);
            if (medalContainer == null) {
                break missingId;
            }

            id = R.id.tvContent;
            EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            EmojiTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the view passed in is not a
            // ConstraintLayout.
            return new CVpItemMsgWelcomeLayoutBinding((ConstraintLayout) rootView, ivAvatar,
                    layoutMsgBg, mNewBtnWelcome, medalContainer, tvContent, tvNickname);
        }
        // getResourceName turns the stored numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

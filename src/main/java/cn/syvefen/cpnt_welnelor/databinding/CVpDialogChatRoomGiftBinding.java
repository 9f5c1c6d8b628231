/*
 * Binds the c_vp_dialog_chat_room_gift layout to typed fields, so callers reach its fourteen child
 * views without repeated id lookups. Callers either use one of the two inflate methods, which both
 * end in bind, or pass an already inflated view straight to bind. bind looks up each required
 * child in a fixed order and builds the binding only when every one is found. The first id that is
 * not found stops bind with a NullPointerException naming that id. The root view must be a
 * ConstraintLayout, because bind casts it.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.google.android.material.tabs.TabLayout;
import com.syvefen.ringgift.view.GiftSelectHeadLayout;

/**
 * Gift panel binding.
 */
public final class CVpDialogChatRoomGiftBinding implements ViewBinding {
    /**
     * The inflated layout root. It is returned by getRoot and is otherwise private.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by R.id.flAvatar. Several field names in this class differ from their layout ids, so
     * match each field to its id through the lookups in bind.
     */
    @NonNull
    public final FrameLayout avatarFrame;

    @NonNull
    public final GiftSelectHeadLayout giftSelectHead;

    @NonNull
    public final TextView giftWall;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final ImageView operation;

    @NonNull
    public final ImageView pendant;

    @NonNull
    public final ImageView question;

    @NonNull
    public final LinearLayout pendantPreview;

    /**
     * Found by R.id.root among the children of rootView. Despite the similar name, it is a
     * separate view from the one getRoot returns.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final FrameLayout topContainer;

    @NonNull
    public final TextView pendantTip;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ImageView welfareHelper;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every argument.
     */
    private CVpDialogChatRoomGiftBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout avatarFrame,
            @NonNull GiftSelectHeadLayout giftSelectHead,
            @NonNull TextView giftWall,
            @NonNull RingAvatarView avatar,
            @NonNull ImageView operation,
            @NonNull ImageView pendant,
            @NonNull ImageView question,
            @NonNull LinearLayout pendantPreview,
            @NonNull ConstraintLayout root,
            @NonNull TabLayout tabLayout,
            @NonNull FrameLayout topContainer,
            @NonNull TextView pendantTip,
            @NonNull ViewPager viewPager,
            @NonNull ImageView welfareHelper) {
        this.rootView = rootView;
        this.avatarFrame = avatarFrame;
        this.giftSelectHead = giftSelectHead;
        this.giftWall = giftWall;
        this.avatar = avatar;
        this.operation = operation;
        this.pendant = pendant;
        this.question = question;
        this.pendantPreview = pendantPreview;
        this.root = root;
        this.tabLayout = tabLayout;
        this.topContainer = topContainer;
        this.pendantTip = pendantTip;
        this.viewPager = viewPager;
        this.welfareHelper = welfareHelper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until the caller
     * adds it to one.
     */
    @NonNull
    public static CVpDialogChatRoomGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogChatRoomGiftBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated unattached and then added by hand. Passing parent still lets
        // the inflater derive layout params from it. When attachToParent is true, parent must be
        // non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.c_vp_dialog_chat_room_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogChatRoomGiftBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the constructor call
        // and falls through to the error path below it.
        missingId:
        {
            id = R.id.flAvatar;
            FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (avatarFrame == null) {
                break missingId;
            }

            // The order of these lookups decides which id is reported when several views are
            // missing: the earliest one wins.
            id = R.id.giftSelectHeadLayout;
            GiftSelectHeadLayout giftSelectHead = ViewBindings.findChildViewById(rootView, id);
            if (giftSelectHead == null) {
                break missingId;
            }

            id = R.id.giftWall;
            TextView giftWall = ViewBindings.findChildViewById(rootView, id);
            if (giftWall == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.ivOperation;
            ImageView operation = ViewBindings.findChildViewById(rootView, id);
            if (operation == null) {
                break missingId;
            }

            id = R.id.ivPendant;
            ImageView pendant = ViewBindings.findChildViewById(rootView, id);
            if (pendant == null) {
                break missingId;
            }

            id = R.id.ivQuestion;
            ImageView question = ViewBindings.findChildViewById(rootView, id);
            if (question == null) {
                break missingId;
            }

            id = R.id.llPendantPreview;
            LinearLayout pendantPreview = ViewBindings.findChildViewById(rootView, id);
            if (pendantPreview == null) {
                break missingId;
            }

            id = R.id.root;
            ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.topContainer;
            FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.tvPendantTip;
            TextView pendantTip = ViewBindings.findChildViewById(rootView, id);
            if (pendantTip == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.welfare_helper;
            ImageView welfareHelper = ViewBindings.findChildViewById(rootView, id);
            if (welfareHelper == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed. The cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new CVpDialogChatRoomGiftBinding((ConstraintLayout) rootView, avatarFrame, giftSelectHead, giftWall,
                    avatar, operation, pendant, question, pendantPreview, root, tabLayout, topContainer, pendantTip, viewPager,
                    welfareHelper);
        }
        // Example: if ivAvatar is absent, the breaks stop at that step with id equal to
        // R.id.ivAvatar. getResourceName then yields its package-qualified name ending in
        // ":id/ivAvatar", which is appended to the message. Views later in the order are never
        // checked, so only the first missing one is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

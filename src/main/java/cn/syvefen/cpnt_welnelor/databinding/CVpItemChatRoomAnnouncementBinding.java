/*
 * Binds the chat room announcement item layout and gives typed access to its more button, its
 * RingAvatarView, its background and mask images and six text views. inflate inflates the layout
 * without attaching, adds the root to a parent when asked, and passes it to bind; bind may also be
 * called alone on an already inflated view. bind resolves ten children by id in a set order and
 * creates the instance only if all are present. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemChatRoomAnnouncementBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is filled from the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnMore;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivMask;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvFollowOwner;

    @NonNull
    public final TextView tvMyAnnouncement;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvReminder;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, and reached only from bind once all ten references are known to be non-null.
     */
    private CVpItemChatRoomAnnouncementBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnMore, @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivBg,
            @NonNull ImageView ivMask, @NonNull TextView tvContent, @NonNull TextView tvFollowOwner,
            @NonNull TextView tvMyAnnouncement, @NonNull TextView tvNickname,
            @NonNull TextView tvReminder, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.ivAvatar = ivAvatar;
        this.ivBg = ivBg;
        this.ivMask = ivMask;
        this.tvContent = tvContent;
        this.tvFollowOwner = tvFollowOwner;
        this.tvMyAnnouncement = tvMyAnnouncement;
        this.tvNickname = tvNickname;
        this.tvReminder = tvReminder;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent: the root is not attached and gets no layout params from
     * a parent.
     */
    @NonNull
    public static CVpItemChatRoomAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps the returned view as the new root instead of parent, and
     * bind relies on that; parent still shapes the layout params. attachToParent true needs a
     * non-null parent.
     */
    @NonNull
    public static CVpItemChatRoomAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_chat_room_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run btnMore, ivAvatar, ivBg and ivMask, then the text views from tvContent to
     * tvTime; each searches below rootView, not rootView itself. Example: if every view exists
     * except tvReminder, bind breaks with id at tvReminder and throws with that id's resource
     * name. tvTime is not checked, so a second missing view shows up only after the first is
     * restored.
     */
    @NonNull
    public static CVpItemChatRoomAnnouncementBinding bind(@NonNull View rootView) {
        // Each lookup leaves its id behind, so a missing view is reported by name below.
        int id;
        missingId: {
            id = R.id.btnMore;
            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivMask;
            ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
            if (ivMask == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvFollowOwner;
            TextView tvFollowOwner = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowOwner == null) {
                break missingId;
            }

            id = R.id.tvMyAnnouncement;
            TextView tvMyAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (tvMyAnnouncement == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvReminder;
            TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
            if (tvReminder == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast here only after all lookups pass, so a wrong root type surfaces as
            // ClassCastException and not as the missing-view message.
            return new CVpItemChatRoomAnnouncementBinding((ConstraintLayout) rootView, btnMore,
                    ivAvatar, ivBg, ivMask, tvContent, tvFollowOwner, tvMyAnnouncement, tvNickname,
                    tvReminder, tvTime);
        }
        // Only a break reaches this point, so id names the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a group user-info dialog laid out in a ConstraintLayout: a ring avatar, a background view,
 * a more icon, report, give and follow texts, a role view, the user name and a VIP flag image.
 * bind looks up the nine ids in order under the root and stops at the first one missing, reporting
 * its resource name in a NullPointerException. Otherwise it casts the root and returns a holder
 * for all nine views. inflate creates the layout detached, adds it to the parent when asked, and
 * binds the new root.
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

public final class CCtGroupUserInfoDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView avatarPendant;
    /**
     * Typed only as View, so any view class with this id satisfies the lookup; the same holds for
     * iconMore and userInfoRole.
     */
    @NonNull
    public final View background;
    @NonNull
    public final View iconMore;
    @NonNull
    public final TextView report;
    @NonNull
    public final TextView tvGive;
    @NonNull
    public final TextView userFollow;
    @NonNull
    public final View userInfoRole;
    @NonNull
    public final TextView userName;
    @NonNull
    public final ImageView userVipFlag;

    private CCtGroupUserInfoDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatarPendant, @NonNull View background,
            @NonNull View iconMore, @NonNull TextView report, @NonNull TextView tvGive,
            @NonNull TextView userFollow, @NonNull View userInfoRole, @NonNull TextView userName,
            @NonNull ImageView userVipFlag) {
        this.rootView = rootView;
        this.avatarPendant = avatarPendant;
        this.background = background;
        this.iconMore = iconMore;
        this.report = report;
        this.tvGive = tvGive;
        this.userFollow = userFollow;
        this.userInfoRole = userInfoRole;
        this.userName = userName;
        this.userVipFlag = userVipFlag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupUserInfoDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // For example, if tv_give is absent, avatar_pendant, background, icon_more and report are
        // found first. The break then leaves id at tv_give, and user_follow onward are never
        // searched.
        missingId: {
            id = R.id.avatar_pendant;
            RingAvatarView avatarPendant = ViewBindings.findChildViewById(rootView, id);
            if (avatarPendant == null) {
                break missingId;
            }

            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.icon_more;
            View iconMore = ViewBindings.findChildViewById(rootView, id);
            if (iconMore == null) {
                break missingId;
            }

            id = R.id.report;
            TextView report = ViewBindings.findChildViewById(rootView, id);
            if (report == null) {
                break missingId;
            }

            id = R.id.tv_give;
            TextView tvGive = ViewBindings.findChildViewById(rootView, id);
            if (tvGive == null) {
                break missingId;
            }

            id = R.id.user_follow;
            TextView userFollow = ViewBindings.findChildViewById(rootView, id);
            if (userFollow == null) {
                break missingId;
            }

            id = R.id.user_info_role;
            View userInfoRole = ViewBindings.findChildViewById(rootView, id);
            if (userInfoRole == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_vip_flag;
            ImageView userVipFlag = ViewBindings.findChildViewById(rootView, id);
            if (userVipFlag == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all nine lookups have
            // succeeded.
            return new CCtGroupUserInfoDialogBinding((ConstraintLayout) rootView, avatarPendant,
                    background, iconMore, report, tvGive, userFollow, userInfoRole, userName,
                    userVipFlag);
        }
        // id still holds the failed lookup's id, since every break comes right after that id is
        // assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtGroupUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form: the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies layout params here; attaching is left to the check
        // below.
        View root = inflater.inflate(R.layout.c_ct_group_user_info_dialog, parent, false);
        // A null parent with attachToParent true fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

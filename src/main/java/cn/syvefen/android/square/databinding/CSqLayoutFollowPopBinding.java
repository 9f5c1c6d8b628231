/*
 * Exposes the four child views of c_sq_layout_follow_pop under a ConstraintLayout root. The
 * inflate overloads delegate to bind. bind resolves iv_bg, tv_desc, tv_follow and v_avatar in that
 * order and throws on the first one that is absent.
 */
package cn.syvefen.android.square.databinding;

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
import cn.syvefen.android.square.R;

public final class CSqLayoutFollowPopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.v_avatar, the last ID bind resolves.
     */
    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView follow;

    @NonNull
    public final ImageView ivBg;

    /**
     * Parameter order matches bind's lookup order. desc and follow are both TextViews, so
     * exchanging them would compile but bind each to the other's ID.
     */
    private CSqLayoutFollowPopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
                                      @NonNull TextView desc, @NonNull TextView follow, @NonNull RingAvatarView avatar) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.desc = desc;
        this.follow = follow;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutFollowPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutFollowPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here, because attachToRoot is false; attaching
        // happens through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_sq_layout_follow_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqLayoutFollowPopBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break means one lookup returned null, and id still holds that
        // lookup's ID for the message built below.
        missingId: {
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg != null) {
                id = R.id.tv_desc;
                TextView desc = ViewBindings.findChildViewById(rootView, id);
                if (desc != null) {
                    id = R.id.tv_follow;
                    TextView follow = ViewBindings.findChildViewById(rootView, id);
                    if (follow != null) {
                        id = R.id.v_avatar;
                        RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
                        if (avatar != null) {
                            return new CSqLayoutFollowPopBinding((ConstraintLayout) rootView, ivBg, desc,
                                    follow, avatar);
                        }
                    }
                }
            }
            break missingId;
        }
        // The exception carries the resource name, not the raw integer, and only for the first
        // view missing in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

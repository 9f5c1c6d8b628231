/*
 * Binds the c_ct_frag_guard_prop layout: a RelativeLayout root with an avatar area, an
 * introduction block, an EasyRecyclerView list and two text views. inflate creates the tree and
 * defers to bind. bind finds six children by id, stops at the first one missing and reports it by
 * resource name. The root view fills two slots, getRoot() and contentLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class CCtFragGuardPropBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout avatarLayout;

    /**
     * Comes from id iv_avatar, typed as RingAvatarView.
     */
    @NonNull
    public final RingAvatarView avatarView;

    /**
     * Comes from id iv_introduction, typed as LinearLayout.
     */
    @NonNull
    public final LinearLayout introductionLayout;

    /**
     * The same object as rootView, so any change made through contentLayout is a change to the
     * root returned by getRoot().
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final EasyRecyclerView propList;

    @NonNull
    public final TextView giftIntroduceText;

    @NonNull
    public final TextView giveText;

    private CCtFragGuardPropBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout avatarLayout, @NonNull RingAvatarView avatarView,
            @NonNull LinearLayout introductionLayout, @NonNull RelativeLayout contentLayout,
            @NonNull EasyRecyclerView propList, @NonNull TextView giftIntroduceText,
            @NonNull TextView giveText) {
        this.rootView = rootView;
        this.avatarLayout = avatarLayout;
        this.avatarView = avatarView;
        this.introductionLayout = introductionLayout;
        this.contentLayout = contentLayout;
        this.propList = propList;
        this.giftIntroduceText = giftIntroduceText;
        this.giveText = giveText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtFragGuardPropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragGuardPropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that the layout root reaches bind; when attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.c_ct_frag_guard_prop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragGuardPropBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, after a break, it holds the first missing child's
        // id.
        missingId: {
            id = R.id.fl_avatar;
            FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
            if (flAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_introduction;
            LinearLayout ivIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (ivIntroduction == null) {
                break missingId;
            }

            // The content slot is the root itself, taken by cast rather than lookup, because
            // findChildViewById searches only below rootView and never returns the root. A root
            // that is not a RelativeLayout throws ClassCastException here, before the remaining
            // lookups.
            RelativeLayout root_ = (RelativeLayout) rootView;

            id = R.id.rv_prop;
            EasyRecyclerView rvProp = ViewBindings.findChildViewById(rootView, id);
            if (rvProp == null) {
                break missingId;
            }

            id = R.id.tv_gift_introduce;
            TextView tvGiftIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftIntroduce == null) {
                break missingId;
            }

            id = R.id.tv_give;
            TextView tvGive = ViewBindings.findChildViewById(rootView, id);
            if (tvGive == null) {
                break missingId;
            }

            // The constructor receives the root twice, once as rootView and once as root_ for
            // contentLayout.
            return new CCtFragGuardPropBinding((RelativeLayout) rootView, flAvatar, ivAvatar,
                    ivIntroduction, root_, rvProp, tvGiftIntroduce, tvGive);
        }
        // Reached only through a break; the message carries the resolved name of the id that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

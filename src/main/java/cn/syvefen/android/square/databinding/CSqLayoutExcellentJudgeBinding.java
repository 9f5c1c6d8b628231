/*
 * Binds the views of c_sq_layout_excellent_judge, a LinearLayout-rooted layout with four avatar
 * slots plus prefix and suffix text and two containers. Each slot has a RingAvatarView, a
 * background View and a FrameLayout. Every inflate call goes through bind, which resolves sixteen
 * children by ID in a fixed order and builds the binding only when all of them exist. The root
 * view is exposed twice, through getRoot() and as rootLayout. If a child is absent, binding stops
 * with a NullPointerException naming the first missing resource.
 */
package cn.syvefen.android.square.databinding;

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
import cn.syvefen.android.square.R;

public final class CSqLayoutExcellentJudgeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from R.id.v_avatar_1. avatar2 to avatar4 use v_avatar_2 to v_avatar_4, and each
     * avatarNBg field uses v_avatar_N_bg.
     */
    @NonNull
    public final RingAvatarView avatar1;

    @NonNull
    public final View avatar1Bg;

    @NonNull
    public final RingAvatarView avatar2;

    @NonNull
    public final View avatar2Bg;

    @NonNull
    public final RingAvatarView avatar3;

    @NonNull
    public final View avatar3Bg;

    @NonNull
    public final RingAvatarView avatar4;

    @NonNull
    public final View avatar4Bg;

    /**
     * Bound from R.id.layout_avatar_container. container below comes from R.id.layout_container,
     * so neither field name matches its ID exactly.
     */
    @NonNull
    public final RelativeLayout avatarContainer;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView prefix;

    /**
     * Not looked up by ID: bind assigns the cast root view here, so this is the same object that
     * getRoot() returns.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView suffix;

    /**
     * Bound from R.id.flTagAvatar1, and tagAvatar2 to tagAvatar4 follow the same numbered pattern.
     * These four FrameLayouts are the first views bind resolves.
     */
    @NonNull
    public final FrameLayout tagAvatar1;

    @NonNull
    public final FrameLayout tagAvatar2;

    @NonNull
    public final FrameLayout tagAvatar3;

    @NonNull
    public final FrameLayout tagAvatar4;

    /**
     * Parameters follow bind's lookup order, not the field order, with rootLayout placed where
     * bind derives it after container. Many parameters share a type (four FrameLayouts, four
     * RingAvatarViews, five plain Views), so swapping two of them would still compile but silently
     * wire the wrong views.
     */
    private CSqLayoutExcellentJudgeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout tagAvatar1,
                                           @NonNull FrameLayout tagAvatar2, @NonNull FrameLayout tagAvatar3,
                                           @NonNull FrameLayout tagAvatar4, @NonNull RelativeLayout avatarContainer,
                                           @NonNull LinearLayout container, @NonNull LinearLayout rootLayout,
                                           @NonNull TextView prefix, @NonNull TextView suffix, @NonNull RingAvatarView avatar1,
                                           @NonNull View avatar1Bg, @NonNull RingAvatarView avatar2,
                                           @NonNull View avatar2Bg, @NonNull RingAvatarView avatar3,
                                           @NonNull View avatar3Bg, @NonNull RingAvatarView avatar4,
                                           @NonNull View avatar4Bg) {
        this.rootView = rootView;
        this.tagAvatar1 = tagAvatar1;
        this.tagAvatar2 = tagAvatar2;
        this.tagAvatar3 = tagAvatar3;
        this.tagAvatar4 = tagAvatar4;
        this.avatarContainer = avatarContainer;
        this.container = container;
        this.rootLayout = rootLayout;
        this.prefix = prefix;
        this.suffix = suffix;
        this.avatar1 = avatar1;
        this.avatar1Bg = avatar1Bg;
        this.avatar2 = avatar2;
        this.avatar2Bg = avatar2Bg;
        this.avatar3 = avatar3;
        this.avatar3Bg = avatar3Bg;
        this.avatar4 = avatar4;
        this.avatar4Bg = avatar4Bg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutExcellentJudgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutExcellentJudgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and only added through addView when attachToParent is
        // set. Passing attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.c_sq_layout_excellent_judge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqLayoutExcellentJudgeBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a failed check it identifies the absent view. For
        // example, if R.id.v_avatar_3_bg is absent, id keeps that value and the v_avatar_4 lookups
        // are never attempted.
        int id;
        missingId: {
            id = R.id.flTagAvatar1;
            FrameLayout tagAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (tagAvatar1 != null) {
                id = R.id.flTagAvatar2;
                FrameLayout tagAvatar2 = ViewBindings.findChildViewById(rootView, id);
                if (tagAvatar2 != null) {
                    id = R.id.flTagAvatar3;
                    FrameLayout tagAvatar3 = ViewBindings.findChildViewById(rootView, id);
                    if (tagAvatar3 != null) {
                        id = R.id.flTagAvatar4;
                        FrameLayout tagAvatar4 = ViewBindings.findChildViewById(rootView, id);
                        if (tagAvatar4 != null) {
                            id = R.id.layout_avatar_container;
                            RelativeLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
                            if (avatarContainer != null) {
                                id = R.id.layout_container;
                                LinearLayout container = ViewBindings.findChildViewById(rootView, id);
                                if (container != null) {
                                    // Taking rootLayout straight from rootView needs no lookup and
                                    // cannot return null, so it sits between lookups without
                                    // changing id. Like the cast below, it throws
                                    // ClassCastException if the root is not a LinearLayout.
                                    LinearLayout rootLayout = (LinearLayout) rootView;
                                    id = R.id.tv_prefix;
                                    TextView prefix = ViewBindings.findChildViewById(rootView, id);
                                    if (prefix != null) {
                                        id = R.id.tv_suffix;
                                        TextView suffix = ViewBindings.findChildViewById(rootView, id);
                                        if (suffix != null) {
                                            id = R.id.v_avatar_1;
                                            RingAvatarView avatar1 = ViewBindings.findChildViewById(rootView, id);
                                            if (avatar1 != null) {
                                                id = R.id.v_avatar_1_bg;
                                                View avatar1Bg = ViewBindings.findChildViewById(rootView, id);
                                                if (avatar1Bg != null) {
                                                    id = R.id.v_avatar_2;
                                                    RingAvatarView avatar2 = ViewBindings.findChildViewById(rootView, id);
                                                    if (avatar2 != null) {
                                                        id = R.id.v_avatar_2_bg;
                                                        View avatar2Bg = ViewBindings.findChildViewById(rootView, id);
                                                        if (avatar2Bg != null) {
                                                            id = R.id.v_avatar_3;
                                                            RingAvatarView avatar3 = ViewBindings.findChildViewById(rootView, id);
                                                            if (avatar3 != null) {
                                                                id = R.id.v_avatar_3_bg;
                                                                View avatar3Bg = ViewBindings.findChildViewById(rootView, id);
                                                                if (avatar3Bg != null) {
                                                                    id = R.id.v_avatar_4;
                                                                    RingAvatarView avatar4 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (avatar4 != null) {
                                                                        id = R.id.v_avatar_4_bg;
                                                                        View avatar4Bg = ViewBindings.findChildViewById(rootView, id);
                                                                        if (avatar4Bg != null) {
                                                                            // Passes the same cast root twice, as rootView and
                                                                            // through rootLayout, so both constructor fields
                                                                            // point to one object.
                                                                            return new CSqLayoutExcellentJudgeBinding((LinearLayout) rootView,
                                                                                    tagAvatar1, tagAvatar2, tagAvatar3,
                                                                                    tagAvatar4, avatarContainer, container,
                                                                                    rootLayout, prefix, suffix,
                                                                                    avatar1, avatar1Bg, avatar2, avatar2Bg,
                                                                                    avatar3, avatar3Bg, avatar4, avatar4Bg);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some null check above failed, because every path where all sixteen
            // lookups succeed returns at the constructor call.
            break missingId;
        }
        // Converts the failing numeric ID into its resource name so the exception message
        // identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

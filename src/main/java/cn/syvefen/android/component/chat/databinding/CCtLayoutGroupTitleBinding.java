/*
 * Binds the group title layout and exposes nineteen public view fields, among them the
 * ConstraintLayout root again as containerLayout, a Barrier, two plain View fields, a ViewStub, a
 * GIF view, a red-dot view, and several image, text and RelativeLayout children. inflate parses
 * the layout and delegates to bind. bind runs eighteen id lookups plus one root cast in a fixed
 * order, so the first missing child ends the search with a NullPointerException naming its id.
 * Each field is set once through the private constructor and is never reassigned.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.component.chat.R;

import pl.droidsonroids.gif.GifImageView;

public final class CCtLayoutGroupTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View bottomLine;

    /**
     * Barrier is a ConstraintLayout helper view; it is found by id like any other child, and its
     * position follows the views it references in the layout.
     */
    @NonNull
    public final Barrier descBarrier;

    @NonNull
    public final View descGuideline;

    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Holds the stub itself: ViewStub.inflate replaces the stub in its parent and may be called
     * only once, so after inflation this field still points at the stub, not at the inflated
     * content.
     */
    @NonNull
    public final ViewStub groupDynamicLayout;

    /**
     * Typed as the GIF library's view class, so callers can use its GIF-specific methods without a
     * cast.
     */
    @NonNull
    public final GifImageView gifSoulmates;

    @NonNull
    public final ImageView ivAlias;

    @NonNull
    public final ImageView ivNoDisturb;

    @NonNull
    public final ImageView ivWireHead;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final RelativeLayout leftLayout;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final RelativeLayout rightLayout;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final RingRedDotView textNewUnreadMessage;

    @NonNull
    public final TextView tvGroupInfo;

    @NonNull
    public final TextView tvOriginTitle;

    @NonNull
    public final TextView tvRedDot;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order does not follow field order: gifSoulmates comes before groupDynamicLayout,
     * and textNewUnreadMessage and containerLayout come before titleLayout, so bind must pass
     * arguments in this order.
     */
    private CCtLayoutGroupTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
            @NonNull Barrier descBarrier, @NonNull View descGuideline, @NonNull GifImageView gifSoulmates,
            @NonNull ViewStub groupDynamicLayout, @NonNull ImageView ivAlias, @NonNull ImageView ivNoDisturb,
            @NonNull ImageView ivWireHead, @NonNull ImageView leftImage, @NonNull RelativeLayout leftLayout,
            @NonNull ImageView rightImage, @NonNull RelativeLayout rightLayout,
            @NonNull RingRedDotView textNewUnreadMessage, @NonNull ConstraintLayout containerLayout,
            @NonNull RelativeLayout titleLayout, @NonNull TextView tvGroupInfo, @NonNull TextView tvOriginTitle,
            @NonNull TextView tvRedDot, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.descBarrier = descBarrier;
        this.descGuideline = descGuideline;
        this.containerLayout = containerLayout;
        this.groupDynamicLayout = groupDynamicLayout;
        this.gifSoulmates = gifSoulmates;
        this.ivAlias = ivAlias;
        this.ivNoDisturb = ivNoDisturb;
        this.ivWireHead = ivWireHead;
        this.leftImage = leftImage;
        this.leftLayout = leftLayout;
        this.rightImage = rightImage;
        this.rightLayout = rightLayout;
        this.titleLayout = titleLayout;
        this.textNewUnreadMessage = textNewUnreadMessage;
        this.tvGroupInfo = tvGroupInfo;
        this.tvOriginTitle = tvOriginTitle;
        this.tvRedDot = tvRedDot;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflater call; the manual addView runs only when
     * attachToParent is true and needs a non-null parent.
     */
    @NonNull
    public static CCtLayoutGroupTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_group_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutGroupTitleBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a break, the throw names the exact view that
        // was not found.
        int id;
        // Every lookup below must succeed; the first null breaks out, so a layout lacking both
        // ivAlias and tvTitle reports only ivAlias.
        missingId: {
            id = R.id.bottomLine;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.descBarrier;
            // The generic lookup is cast on assignment, so a view with this id that is not a
            // Barrier fails with ClassCastException, not the missing-id exception.
            Barrier descBarrier = ViewBindings.findChildViewById(rootView, id);
            if (descBarrier == null) {
                break missingId;
            }

            id = R.id.descGuideline;
            View descGuideline = ViewBindings.findChildViewById(rootView, id);
            if (descGuideline == null) {
                break missingId;
            }

            id = R.id.gif_soulmates;
            GifImageView gifSoulmates = ViewBindings.findChildViewById(rootView, id);
            if (gifSoulmates == null) {
                break missingId;
            }

            id = R.id.groupDynamicLayout;
            // Only a ViewStub passes this assignment; a view with this id of any other class fails
            // with ClassCastException.
            ViewStub groupDynamicLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupDynamicLayout == null) {
                break missingId;
            }

            id = R.id.ivAlias;
            ImageView ivAlias = ViewBindings.findChildViewById(rootView, id);
            if (ivAlias == null) {
                break missingId;
            }

            id = R.id.ivNoDisturb;
            ImageView ivNoDisturb = ViewBindings.findChildViewById(rootView, id);
            if (ivNoDisturb == null) {
                break missingId;
            }

            id = R.id.iv_wire_head;
            ImageView ivWireHead = ViewBindings.findChildViewById(rootView, id);
            if (ivWireHead == null) {
                break missingId;
            }

            id = R.id.leftImage;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.leftLayout;
            RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.rightImage;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.rightLayout;
            RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.text_new_unread_message;
            RingRedDotView textNewUnreadMessage = ViewBindings.findChildViewById(rootView, id);
            if (textNewUnreadMessage == null) {
                break missingId;
            }

            // The root cast comes after the thirteen lookups before it, so a wrong root type
            // surfaces as ClassCastException only once those children have all been found.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.titleLayout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvGroupInfo;
            TextView tvGroupInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupInfo == null) {
                break missingId;
            }

            id = R.id.tvOriginTitle;
            TextView tvOriginTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginTitle == null) {
                break missingId;
            }

            id = R.id.tvRedDot;
            TextView tvRedDot = ViewBindings.findChildViewById(rootView, id);
            if (tvRedDot == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // containerLayout and the root argument are the same ConstraintLayout, so the binding
            // holds one view under two names.
            return new CCtLayoutGroupTitleBinding((ConstraintLayout) rootView, bottomLine, descBarrier,
                    descGuideline, gifSoulmates, groupDynamicLayout, ivAlias,
                    ivNoDisturb, ivWireHead, leftImage, leftLayout,
                    rightImage, rightLayout, textNewUnreadMessage, containerLayout,
                    titleLayout, tvGroupInfo, tvOriginTitle, tvRedDot,
                    tvTitle);
        }
        // getResourceName maps the failed numeric id to its full resource name, which is appended
        // to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

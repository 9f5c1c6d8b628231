/*
 * Inflates or wraps the title bar layout and exposes its views as final fields, so callers reach
 * each one without repeated lookups. Callers start with an inflate method, which passes the new
 * root to bind, or call bind directly on a view tree they already hold. bind looks up twenty-one
 * views by ID under the root, reuses the root itself as titleBar, and hands everything to the
 * private constructor in one call. If any required view is absent, bind throws instead of
 * returning a partial binding, so every field of a returned instance is non-null.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.component.chat.R;

import pl.droidsonroids.gif.GifImageView;

public final class CCtEaseWidgetTitleBarBinding implements ViewBinding {
    /**
     * Root of the layout returned by getRoot; bind stores the same object in titleBar as well.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final GifImageView gifSoulmate;
    @NonNull
    public final ImageView imgSpeedRate;
    @NonNull
    public final ImageView ivAlias;
    @NonNull
    public final ImageView ivNoDisturb;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final ImageView ivWireHead;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final RelativeLayout leftLayout;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final RelativeLayout relSoulmate;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final RelativeLayout rightLayout;
    /**
     * Not found by ID: bind casts the root view into this field, so it is always the same
     * LinearLayout that getRoot returns.
     */
    @NonNull
    public final LinearLayout titleBar;
    @NonNull
    public final RingRedDotView textNewMessage;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvFollowInvisible;
    @NonNull
    public final TextView tvOriginTitle;
    @NonNull
    public final TextView tvSoulmateSpeed;
    @NonNull
    public final TextView tvSpeedRate;

    /**
     * Private so instances come only from bind, which has already found and checked every view;
     * the constructor only stores references and performs no lookups.
     */
    private CCtEaseWidgetTitleBarBinding(@NonNull LinearLayout rootView, @NonNull GifImageView gifSoulmate,
            @NonNull ImageView imgSpeedRate, @NonNull ImageView ivAlias, @NonNull ImageView ivNoDisturb,
            @NonNull ImageView ivVip, @NonNull ImageView ivWireHead, @NonNull ImageView leftImage,
            @NonNull RelativeLayout leftLayout, @NonNull LinearLayout llTitle, @NonNull RelativeLayout relSoulmate,
            @NonNull ImageView rightImage, @NonNull RelativeLayout rightLayout, @NonNull LinearLayout titleBar,
            @NonNull RingRedDotView textNewMessage, @NonNull TextView title, @NonNull TextView titleLabel,
            @NonNull RelativeLayout titleLayout, @NonNull TextView tvFollow, @NonNull TextView tvFollowInvisible,
            @NonNull TextView tvOriginTitle, @NonNull TextView tvSoulmateSpeed, @NonNull TextView tvSpeedRate) {
        this.rootView = rootView;
        this.gifSoulmate = gifSoulmate;
        this.imgSpeedRate = imgSpeedRate;
        this.ivAlias = ivAlias;
        this.ivNoDisturb = ivNoDisturb;
        this.ivVip = ivVip;
        this.ivWireHead = ivWireHead;
        this.leftImage = leftImage;
        this.leftLayout = leftLayout;
        this.llTitle = llTitle;
        this.relSoulmate = relSoulmate;
        this.rightImage = rightImage;
        this.rightLayout = rightLayout;
        this.titleBar = titleBar;
        this.textNewMessage = textNewMessage;
        this.title = title;
        this.titleLabel = titleLabel;
        this.titleLayout = titleLayout;
        this.tvFollow = tvFollow;
        this.tvFollowInvisible = tvFollowInvisible;
        this.tvOriginTitle = tvOriginTitle;
        this.tvSoulmateSpeed = tvSoulmateSpeed;
        this.tvSpeedRate = tvSpeedRate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the layout gets no parent layout params and is not attached anywhere;
     * the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static CCtEaseWidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtEaseWidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent; parent only supplies layout params, and attaching happens by hand below.
        View root = inflater.inflate(R.layout.c_ct_ease_widget_title_bar, parent, false);
        // Passing true requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a title bar that is already inflated, for example one included in a larger
     * layout, as long as it holds all the IDs below.
     */
    @NonNull
    public static CCtEaseWidgetTitleBarBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up; after a break it still names the view that was missing,
        // which the error message below reports.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared throw, and only a
        // complete set of views reaches the return. Lookups run in the order written, so when
        // several views are missing only the first in this order is reported.
        missingId: {
            id = R.id.gif_soulmate;
            // findChildViewById searches the views under rootView and returns null when nothing
            // has the ID, which is the case every check below handles.
            GifImageView gifSoulmate = ViewBindings.findChildViewById(rootView, id);
            if (gifSoulmate == null) {
                break missingId;
            }

            id = R.id.img_speed_rate;
            ImageView imgSpeedRate = ViewBindings.findChildViewById(rootView, id);
            if (imgSpeedRate == null) {
                break missingId;
            }

            id = R.id.iv_alias;
            ImageView ivAlias = ViewBindings.findChildViewById(rootView, id);
            if (ivAlias == null) {
                break missingId;
            }

            id = R.id.iv_no_disturb;
            ImageView ivNoDisturb = ViewBindings.findChildViewById(rootView, id);
            if (ivNoDisturb == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.iv_wire_head;
            ImageView ivWireHead = ViewBindings.findChildViewById(rootView, id);
            if (ivWireHead == null) {
                break missingId;
            }

            id = R.id.left_image;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.left_layout;
            RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.rel_soulmate;
            RelativeLayout relSoulmate = ViewBindings.findChildViewById(rootView, id);
            if (relSoulmate == null) {
                break missingId;
            }

            id = R.id.right_image;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.right_layout;
            RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException rather than
            // with the missing-ID error, since this cast comes before the remaining lookups.
            LinearLayout titleBar = (LinearLayout) rootView;

            id = R.id.text_new_message;
            RingRedDotView textNewMessage = ViewBindings.findChildViewById(rootView, id);
            if (textNewMessage == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_follow_invisible;
            TextView tvFollowInvisible = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowInvisible == null) {
                break missingId;
            }

            id = R.id.tv_origin_title;
            TextView tvOriginTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginTitle == null) {
                break missingId;
            }

            id = R.id.tv_soulmate_speed;
            TextView tvSoulmateSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSoulmateSpeed == null) {
                break missingId;
            }

            id = R.id.tv_speed_rate;
            TextView tvSpeedRate = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedRate == null) {
                break missingId;
            }

            // Reaching this line means all twenty-one lookups succeeded, so every argument meets
            // the @NonNull promise of its field.
            return new CCtEaseWidgetTitleBarBinding((LinearLayout) rootView, gifSoulmate, imgSpeedRate, ivAlias,
                    ivNoDisturb, ivVip, ivWireHead, leftImage, leftLayout, llTitle, relSoulmate, rightImage,
                    rightLayout, titleBar, textNewMessage, title, titleLabel, titleLayout, tvFollow,
                    tvFollowInvisible, tvOriginTitle, tvSoulmateSpeed, tvSpeedRate);
        }
        // getResourceName turns the numeric ID into its full resource name, so a missing
        // tv_speed_rate yields a message ending in :id/tv_speed_rate instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null so no caller ever receives a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
